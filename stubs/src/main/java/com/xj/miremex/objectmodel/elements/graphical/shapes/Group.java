/*
 * Stand-in for the host program's object model: a group that keeps its shapes.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.IContainer;
import com.xj.miremex.objectmodel.elements.IOrderableContainer;

public class Group extends AbstractShape implements IOrderableContainer, IContainer {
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
    /** The group this group is in, or null. */
    public Group getGroup() {
        return parent instanceof Group ? (Group) parent : null;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public String onDrawCode;
    public String getOnDrawCode() {
        return onDrawCode;
    }
    public double z;
    public double getZ() {
        return z;
    }
    /** The shapes among the children. */
    public Collection<? extends AbstractGraphicalElement> getAnimationLayerElements() {
        List<AbstractGraphicalElement> shapes = new ArrayList<>();
        for (AbstractModelElement child : children)
            if (child instanceof AbstractShape)
                shapes.add((AbstractShape) child);
        return shapes;
    }
}
