/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public abstract class AbstractChart extends AbstractGraphicalElement {
    public String onItemRemoveCode;
    public String getOnItemRemoveCode() {
        return onItemRemoveCode;
    }
    public String onSelectionChangeCode;
    public String getOnSelectionChangeCode() {
        return onSelectionChangeCode;
    }
}
