/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Unnamed_IBars_Bars.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public class Unnamed_IBars_Bars {
    public Unnamed_Unnamed_IBars_Bars_Direction direction = Unnamed_Unnamed_IBars_Bars_Direction.UP;
    public Unnamed_Unnamed_IBars_Bars_Direction getDirection() {
        return direction;
    }
    public double relativeWidth;
    public double getRelativeWidth() {
        return relativeWidth;
    }
}
