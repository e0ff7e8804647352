/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.connections.Flow.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;

public class Flow extends DynamicVariable {
    public Integer color;
    public Integer getColor() {
        return color;
    }
    public Unnamed_Flow_Label label;
    public Unnamed_Flow_Label getLabel() {
        return label;
    }
    public org.eclipse.draw2d.geometry.PointList pointList;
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
    public boolean constant;
    public boolean isConstant() {
        return constant;
    }
    public boolean external;
    public boolean isExternal() {
        return external;
    }
}
