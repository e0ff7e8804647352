/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.RoundRectangle.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LineStyle;

public class RoundRectangle extends AbstractShape implements IFillableStatic, ILineColorable {
    public Unnamed_LineStyle lineStyle = new Unnamed_LineStyle();
    public Unnamed_LineStyle getLineStyle() {
        return lineStyle;
    }
    public double arcRadius;
    public double getArcRadius() {
        return arcRadius;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double width;
    public double getWidth() {
        return width;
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
