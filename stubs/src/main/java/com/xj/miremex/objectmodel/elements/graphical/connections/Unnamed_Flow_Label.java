/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.Unnamed_Flow_Label.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

public class Unnamed_Flow_Label {
    public double x;
    public double getX() {
        return x;
    }
    public double y;
    public double getY() {
        return y;
    }
}
