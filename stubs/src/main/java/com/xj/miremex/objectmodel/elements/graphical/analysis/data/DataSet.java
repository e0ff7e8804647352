/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.data.DataSet.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public class DataSet extends AbstractDataElement {

}
