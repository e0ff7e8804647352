/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.RectangleWall.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;

public class RectangleWall extends AbstractAnimationLayerElement implements ILineColorable {
    public double height;
    public double getHeight() {
        return height;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
    public double z;
    public double getZ() {
        return z;
    }
    public double zHeight;
    public double getZHeight() {
        return zHeight;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
