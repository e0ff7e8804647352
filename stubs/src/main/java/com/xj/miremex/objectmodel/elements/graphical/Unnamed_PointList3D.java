/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Rectangle;

public class Unnamed_PointList3D {
    /** The points, each { dx, dy, dz } from the element's position. */
    public final List<double[]> points = new ArrayList<>();
    public List<double[]> getPoints() {
        return points;
    }
    public org.eclipse.draw2d.geometry.Rectangle bounds;
    public org.eclipse.draw2d.geometry.Rectangle getBounds() {
        return bounds;
    }
}
