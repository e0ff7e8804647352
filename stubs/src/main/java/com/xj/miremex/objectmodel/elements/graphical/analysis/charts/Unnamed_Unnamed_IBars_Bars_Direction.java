/*
 * Stand-in for the host program's object model: chart bar direction constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public enum Unnamed_Unnamed_IBars_Bars_Direction {
    DOWN("Chart.DOWN"),
    UP("Chart.UP"),
    LEFT("Chart.LEFT"),
    RIGHT("Chart.RIGHT");

    public final String engineConstant;

    Unnamed_Unnamed_IBars_Bars_Direction(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
