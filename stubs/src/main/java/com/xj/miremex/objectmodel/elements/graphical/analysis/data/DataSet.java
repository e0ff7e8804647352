/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.data.DataSet.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public class DataSet extends AbstractDataElement {

}
