/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ITitledExpression.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression;

public interface ITitledExpression {
    String getTitle();
}
