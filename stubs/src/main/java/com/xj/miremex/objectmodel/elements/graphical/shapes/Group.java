/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.Group.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.IOrderableContainer;

public class Group extends AbstractShape implements IOrderableContainer {
    public List<AbstractModelElement> children = new ArrayList<>();
    public List<AbstractModelElement> getChildren() {
        return children;
    }
    public Group group;
    public Group getGroup() {
        return group;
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
    public Collection<? extends AbstractGraphicalElement> animationLayerElements = new ArrayList<>();
    public Collection<? extends AbstractGraphicalElement> getAnimationLayerElements() {
        return animationLayerElements;
    }
}
