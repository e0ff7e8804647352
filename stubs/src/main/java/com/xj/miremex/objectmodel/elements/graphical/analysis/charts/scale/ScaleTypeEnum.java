/*
 * Stand-in for the host program's object model: chart scale type constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.scale;

public enum ScaleTypeEnum {
    FIXED("Chart.SCALE_FIXED");

    public final String engineConstant;

    ScaleTypeEnum(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
