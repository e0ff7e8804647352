/*
 * Stand-in for the host program's object model: a statechart history pointer.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

public class HistoryState extends AbstractStateChartElement {
    public boolean deep;
}
