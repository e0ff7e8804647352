/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Arc.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LineStyle;

public class Arc extends AbstractAnimationLayerElement implements IFillableStatic, ILineColorable {
    public Unnamed_LineStyle lineStyle = new Unnamed_LineStyle();
    public Unnamed_LineStyle getLineStyle() {
        return lineStyle;
    }
    public boolean circle;
    public boolean isCircle() {
        return circle;
    }
    public double angle;
    public double getAngle() {
        return angle;
    }
    public double dZ;
    public double getDZ() {
        return dZ;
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
    public double startAngle;
    public double getStartAngle() {
        return startAngle;
    }
    public double z;
    public double getZ() {
        return z;
    }
    public double zHeight;
    public double getZHeight() {
        return zHeight;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
