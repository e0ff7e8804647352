/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Unnamed_ITimeChart_TimeWindowUnits.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public class Unnamed_ITimeChart_TimeWindowUnits {
    public String engineMTUCode;
    public String getEngineMTUCode() {
        return engineMTUCode;
    }
}
