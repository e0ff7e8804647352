/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.ShowTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public enum ShowTypeEnum {
    SHOW_ENVELOPES;
}
