/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractOrdinaryChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public abstract class AbstractOrdinaryChart extends AbstractChart {

}
