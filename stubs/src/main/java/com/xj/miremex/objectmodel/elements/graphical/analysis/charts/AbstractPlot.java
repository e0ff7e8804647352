/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractPlot.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public abstract class AbstractPlot extends AbstractChart {

}
