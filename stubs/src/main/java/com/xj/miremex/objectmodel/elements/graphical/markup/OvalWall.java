/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.OvalWall.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;

public class OvalWall extends AbstractAnimationLayerElement implements ILineColorable {
    public boolean circle;
    public boolean isCircle() {
        return circle;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
    public double radiusX;
    public double getRadiusX() {
        return radiusX;
    }
    public double radiusY;
    public double getRadiusY() {
        return radiusY;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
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
