/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Wall.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class Wall extends AbstractAnimationLayerElement implements ILineColorable {
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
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
