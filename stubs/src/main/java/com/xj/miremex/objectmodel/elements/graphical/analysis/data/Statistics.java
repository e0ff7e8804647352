/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.data.Statistics.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public class Statistics extends AbstractDataElement {
    public boolean discrete;
    public boolean isDiscrete() {
        return discrete;
    }
}
