/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Slope.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public class Slope {
    public double angleX;
    public double getAngleX() {
        return angleX;
    }
    public double angleZ;
    public double getAngleZ() {
        return angleZ;
    }
    public double dX;
    public double getDX() {
        return dX;
    }
    public double dY;
    public double getDY() {
        return dY;
    }
    public double dZ;
    public double getDZ() {
        return dZ;
    }
    public Unnamed_Slope_Type type;
    public Unnamed_Slope_Type getType() {
        return type;
    }
    public double x;
    public double getX() {
        return x;
    }
    public double y;
    public double getY() {
        return y;
    }
}
