/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Unnamed_ITimeChart_LabelFormat.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public enum Unnamed_ITimeChart_LabelFormat {
    MODEL_TIME_UNITS, MODEL_DATE_DATE_AND_TIME, MODEL_DATE_DATE_ONLY, MODEL_DATE_TIME_ONLY, MODEL_DATE_CUSTOM;
}
