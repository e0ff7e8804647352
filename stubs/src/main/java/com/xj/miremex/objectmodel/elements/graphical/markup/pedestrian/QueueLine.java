/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.QueueLine.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_ExceededQueuePolicy;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointList3D;

public class QueueLine extends AbstractGraphicalElement {
    public Unnamed_PointList3D pointList3D = new Unnamed_PointList3D();
    public Unnamed_PointList3D getPointList3D() {
        return pointList3D;
    }
    public Unnamed_ExceededQueuePolicy exceededQueuePolicy = new Unnamed_ExceededQueuePolicy();
    public Unnamed_ExceededQueuePolicy getExceededQueuePolicy() {
        return exceededQueuePolicy;
    }
}
