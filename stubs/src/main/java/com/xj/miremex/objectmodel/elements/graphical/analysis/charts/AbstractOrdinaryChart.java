/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractOrdinaryChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public abstract class AbstractOrdinaryChart extends AbstractChart {

}
