/*
 * Stand-in for the draw2d geometry library: an integer rectangle and its centre.
 */
package org.eclipse.draw2d.geometry;

public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Point getCenter() {
        return new Point(x + width / 2, y + height / 2);
    }
}
