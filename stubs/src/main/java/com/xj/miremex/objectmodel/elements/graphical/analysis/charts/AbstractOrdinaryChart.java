/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.AbstractOrdinaryChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.DataItem;

/** A bar, pie or stack chart: it shows its data items. */
public abstract class AbstractOrdinaryChart extends AbstractChart {
    public List<DataItem> dataItems = new ArrayList<>();
    public List<DataItem> getDataItems() {
        return dataItems;
    }
}
