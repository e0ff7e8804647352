/*
 * Stand-in for the host program's object model: the connections (flows, causal links) of an element
 * are found among the children of the container it is drawn in.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Unnamed_AbstractContainerElement_Base;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public final class Connections {
    private Connections() {
    }

    /**
     * The connections of the element's container that end (incoming) or start (outgoing) at it. A
     * shadow's parent is its variable, so the container is the first one up the parents.
     */
    public static Collection<IConnection> of(AbstractGraphicalElement element, boolean incoming) {
        AbstractModelElement container = element.getParent();
        while (container instanceof AbstractGraphicalElement)
            container = ((AbstractGraphicalElement) container).getParent();
        List<IConnection> result = new ArrayList<>();
        if (container instanceof Unnamed_AbstractContainerElement_Base)
            for (Object child : ((Unnamed_AbstractContainerElement_Base) container).getChildren())
                if (child instanceof IConnection
                        && (incoming ? ((IConnection) child).getTarget() : ((IConnection) child).getSource()) == element)
                    result.add((IConnection) child);
        return result;
    }
}
