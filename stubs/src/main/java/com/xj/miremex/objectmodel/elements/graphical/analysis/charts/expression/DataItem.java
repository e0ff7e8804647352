/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.DataItem.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class DataItem extends AbstractModelElement {
    public Integer color;
    public Integer getColor() {
        return color;
    }
    /** The expression of the item's value. */
    public String value;
    public String getValue() {
        return value;
    }
    public String title;
    public String getTitle() {
        return title;
    }
}
