/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.PlotExpression.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression;

import com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointStyle;

public class PlotExpression extends ColoredExpression {
    public Unnamed_PointStyle pointStyle = new Unnamed_PointStyle();
    public Unnamed_PointStyle getPointStyle() {
        return pointStyle;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
}
