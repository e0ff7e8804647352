/*
 * Stand-in for the draw2d geometry library: the members of Point that the plug-in calls.
 */
package org.eclipse.draw2d.geometry;

public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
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
