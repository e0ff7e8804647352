/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.AbstractRectangleMarkup.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LineStyle;

public abstract class AbstractRectangleMarkup extends AbstractAreaMarkup implements IFillableStatic, ILineColorable {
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
    public Unnamed_LineStyle lineStyle;
    public Unnamed_LineStyle getLineStyle() {
        return lineStyle;
    }
    public boolean sloped;
    public boolean isSloped() {
        return sloped;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
    public double z;
    public double getZ() {
        return z;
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
