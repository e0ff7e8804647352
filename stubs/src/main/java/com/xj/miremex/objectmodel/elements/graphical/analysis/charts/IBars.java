/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IBars.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public interface IBars {
    Unnamed_IBars_Bars getBars();
}
