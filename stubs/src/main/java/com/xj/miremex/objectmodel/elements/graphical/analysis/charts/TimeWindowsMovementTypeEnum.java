/*
 * Stand-in for the host program's object model: time-chart window movement constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public enum TimeWindowsMovementTypeEnum {
    MOVEMENT_WITH_DATA("Chart.WINDOW_MOVES_WITH_DATA");

    public final String engineConstant;

    TimeWindowsMovementTypeEnum(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
