/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class ColoredExpression extends AbstractModelElement implements ITitledExpression {
    public String expression;
    public String getExpression() {
        return expression;
    }
    public String expression2;
    public String getExpression2() {
        return expression2;
    }
    public AbstractModelElement parent;
    public AbstractModelElement getParent() {
        return parent;
    }
    public boolean useExpression2;
    public boolean isExpression2() {
        return useExpression2;
    }
    public Integer color;
    public Integer getColor() {
        return color;
    }
    public String title;
    public String getTitle() {
        return title;
    }
}
