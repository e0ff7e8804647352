/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.AbstractPolygonMarkup.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LineStyle;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public abstract class AbstractPolygonMarkup extends AbstractAreaMarkup implements IFillableStatic, ILineColorable {
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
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
