/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes.lines;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LineStyle;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class Polyline extends AbstractAnimationLayerElement implements IFillableStatic, ILineColorable {
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public Unnamed_LineStyle lineStyle = new Unnamed_LineStyle();
    public Unnamed_LineStyle getLineStyle() {
        return lineStyle;
    }
    public boolean closed;
    public boolean isClosed() {
        return closed;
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
    public int pointsCount;
    public int getPointsCount() {
        return pointsCount;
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
