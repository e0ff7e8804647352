/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.graphical.shapes.Rectangle;

public class Unnamed_PointList3D {
    public org.eclipse.draw2d.geometry.Rectangle bounds;
    public org.eclipse.draw2d.geometry.Rectangle getBounds() {
        return bounds;
    }
}
