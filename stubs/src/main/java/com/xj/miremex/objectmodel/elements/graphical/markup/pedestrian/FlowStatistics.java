/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.FlowStatistics.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class FlowStatistics extends AbstractGraphicalElement {
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
    public Unnamed_FlowStatistics_Direction direction = new Unnamed_FlowStatistics_Direction();
    public Unnamed_FlowStatistics_Direction getDirection() {
        return direction;
    }
    public double dX;
    public double getDX() {
        return dX;
    }
    public double dY;
    public double getDY() {
        return dY;
    }
}
