/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Line.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes.lines;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LineStyle;

public class Line extends AbstractAnimationLayerElement implements ILineColorable {
    public double dX;
    public double getDX() {
        return dX;
    }
    public double dY;
    public double getDY() {
        return dY;
    }
    public Unnamed_LineStyle lineStyle = new Unnamed_LineStyle();
    public Unnamed_LineStyle getLineStyle() {
        return lineStyle;
    }
    public double dZ;
    public double getDZ() {
        return dZ;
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
