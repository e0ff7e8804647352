/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.data.Histogram2DData.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public class Histogram2DData extends AbstractDataElement {

}
