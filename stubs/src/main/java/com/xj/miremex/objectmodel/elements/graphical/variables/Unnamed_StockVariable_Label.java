/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.Unnamed_StockVariable_Label.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public class Unnamed_StockVariable_Label {
    public double x;
    public double getX() {
        return x;
    }
    public double y;
    public double getY() {
        return y;
    }
}
