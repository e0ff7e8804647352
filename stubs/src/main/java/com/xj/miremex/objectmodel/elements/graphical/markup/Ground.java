/*
 * Stand-in for the host program's object model: a ground that keeps its markup elements.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.IContainer;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Ground extends AbstractGraphicalElement implements IContainer {
    public final List<AbstractModelElement> children = new ArrayList<>();

    /** Adds the child, makes this its parent, and returns it. */
    public <E extends AbstractModelElement> E add(E child) {
        children.add(child);
        if (child instanceof AbstractGraphicalElement)
            ((AbstractGraphicalElement) child).parent = this;
        return child;
    }

    public Collection<? extends AbstractModelElement> getChildren() {
        return children;
    }
}
