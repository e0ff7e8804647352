/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.data.HistogramData.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public class HistogramData extends AbstractDataElement {

}
