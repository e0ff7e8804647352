/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.Flow.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import com.xj.miremex.objectmodel.elements.graphical.variables.AbstractFormulaVariable;

public class Flow extends AbstractFormulaVariable implements IConnection {
    public Integer color = 0xFF000000;
    public Integer getColor() {
        return color;
    }
    public Unnamed_Flow_Label label = new Unnamed_Flow_Label();
    public Unnamed_Flow_Label getLabel() {
        return label;
    }
    public org.eclipse.draw2d.geometry.PointList pointList = new org.eclipse.draw2d.geometry.PointList();
    public org.eclipse.draw2d.geometry.PointList getPointList() {
        return pointList;
    }
    public IConnectable source;
    public IConnectable getSource() {
        return source;
    }
    public IConnectable target;
    public IConnectable getTarget() {
        return target;
    }
    public int valveIndex;
    public int getValveIndex() {
        return valveIndex;
    }
}
