/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Pathway.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class Pathway extends AbstractGraphicalElement {
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
