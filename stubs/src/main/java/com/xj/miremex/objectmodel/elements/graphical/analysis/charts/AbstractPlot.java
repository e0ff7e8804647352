/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractPlot.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public abstract class AbstractPlot extends AbstractChart {

}
