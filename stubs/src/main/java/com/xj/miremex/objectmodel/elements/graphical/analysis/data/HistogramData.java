/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.data.HistogramData.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public class HistogramData extends AbstractDataElement {

}
