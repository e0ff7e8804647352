/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.ITimeChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public interface ITimeChart {
    String getCustomLabelFormat();
    Unnamed_ITimeChart_LabelFormat getLabelFormat();
    Unnamed_ITimeChart_TimeWindowUnits getTimeWindowUnits();
    TimeWindowsMovementTypeEnum getTimeWindowsMovementType();
}
