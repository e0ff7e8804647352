/*
 * Stand-in for the host program's object model: a causal link's direction vector.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

public class Unnamed_Link_Direction {
    public double x;
    public double y;

    public Unnamed_Link_Direction(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double preciseX() {
        return x;
    }
    public double preciseY() {
        return y;
    }
}
