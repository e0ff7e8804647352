/*
 * Stand-in for the host program's object model: a markup aggregator that keeps its markup elements.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.IContainer;
import com.xj.miremex.objectmodel.elements.IOrderableContainer;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class MarkupAggregator extends AbstractGraphicalElement implements IContainer, IOrderableContainer<AbstractGraphicalElement> {
    public final List<AbstractModelElement> children = new ArrayList<>();

    /** Adds the child, makes this its parent, and returns it. */
    public <E extends AbstractModelElement> E add(E child) {
        children.add(child);
        if (child instanceof AbstractGraphicalElement)
            ((AbstractGraphicalElement) child).parent = this;
        return child;
    }

    public List<AbstractModelElement> getChildren() {
        return children;
    }
    /** The graphical elements among the children. */
    public Collection<? extends AbstractGraphicalElement> getAnimationLayerElements() {
        List<AbstractGraphicalElement> elements = new ArrayList<>();
        for (AbstractModelElement child : children)
            if (child instanceof AbstractGraphicalElement)
                elements.add((AbstractGraphicalElement) child);
        return elements;
    }
}
