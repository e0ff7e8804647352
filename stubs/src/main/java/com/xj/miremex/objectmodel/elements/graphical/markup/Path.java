/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Path.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class Path extends AbstractAnimationLayerElement implements ILineColorable {
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
    public Unnamed_Path_PathType pathType = Unnamed_Path_PathType.line;
    public Unnamed_Path_PathType getPathType() {
        return pathType;
    }
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public AbstractModelElement source;
    public AbstractModelElement getSource() {
        return source;
    }
    public AbstractModelElement target;
    public AbstractModelElement getTarget() {
        return target;
    }
    public boolean bidirectional;
    public boolean isBidirectional() {
        return bidirectional;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
