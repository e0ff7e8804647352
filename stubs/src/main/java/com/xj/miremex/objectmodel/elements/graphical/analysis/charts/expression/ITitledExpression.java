/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ITitledExpression.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression;

public interface ITitledExpression {
    String getTitle();
}
