/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.ShowTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public enum ShowTypeEnum {
    SHOW_ENVELOPES;
}
