/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.PointNode.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class PointNode extends AbstractGraphicalElement {
    public boolean fakeNode;
    public boolean isFakeNode() {
        return fakeNode;
    }
    public Integer color;
    public Integer getColor() {
        return color;
    }
    public double radius;
    public double getRadius() {
        return radius;
    }
    public double z;
    public double getZ() {
        return z;
    }
}
