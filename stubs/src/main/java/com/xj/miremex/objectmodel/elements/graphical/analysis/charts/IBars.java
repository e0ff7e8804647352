/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IBars.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public interface IBars {
    Unnamed_IBars_Bars getBars();
}
