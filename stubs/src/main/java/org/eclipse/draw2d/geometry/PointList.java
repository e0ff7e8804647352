/*
 * Stand-in for the draw2d geometry library: a list of integer points.
 */
package org.eclipse.draw2d.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds points in insertion order; getPoint returns copies, and getBounds spans minimum to maximum
 * coordinates, width being maxX minus minX.
 */
public class PointList {
    private final List<Point> points = new ArrayList<Point>();

    public void addPoint(int x, int y) {
        points.add(new Point(x, y));
    }

    public int size() {
        return points.size();
    }

    public Point getPoint(int index) {
        Point p = points.get(index);
        return new Point(p.x, p.y);
    }

    public Rectangle getBounds() {
        if (points.isEmpty()) return new Rectangle(0, 0, 0, 0);
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (Point p : points) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
