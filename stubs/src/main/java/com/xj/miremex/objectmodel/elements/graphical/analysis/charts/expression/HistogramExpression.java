/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.HistogramExpression.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class HistogramExpression extends AbstractModelElement implements ITitledExpression {
    public Integer colorCDF;
    public Integer getColorCDF() {
        return colorCDF;
    }
    public Integer colorHighPercent;
    public Integer getColorHighPercent() {
        return colorHighPercent;
    }
    public Integer colorLowPercent;
    public Integer getColorLowPercent() {
        return colorLowPercent;
    }
    public Integer colorMean;
    public Integer getColorMean() {
        return colorMean;
    }
    public Integer colorPDF;
    public Integer getColorPDF() {
        return colorPDF;
    }
    public String expression;
    public String getExpression() {
        return expression;
    }
    public double lineWidth;
    public double getLineWidth() {
        return lineWidth;
    }
    public String title;
    public String getTitle() {
        return title;
    }
}
