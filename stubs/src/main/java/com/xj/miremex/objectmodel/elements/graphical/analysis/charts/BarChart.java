/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.BarChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.scale.ScaleTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_ChartArea;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Labels;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Legend;

public class BarChart extends AbstractOrdinaryChart implements IReplicatable {
    public Integer backgroundColor;
    public Integer getBackgroundColor() {
        return backgroundColor;
    }
    public Integer borderColor;
    public Integer getBorderColor() {
        return borderColor;
    }
    public ScaleTypeEnum scaleType = ScaleTypeEnum.FIXED;
    public ScaleTypeEnum getScaleType() {
        return scaleType;
    }
    public String scaleFromExpression;
    public String getScaleFromExpression() {
        return scaleFromExpression;
    }
    public String scaleToExpression;
    public String getScaleToExpression() {
        return scaleToExpression;
    }
    public Unnamed_ChartArea chartArea = new Unnamed_ChartArea();
    public Unnamed_ChartArea getChartArea() {
        return chartArea;
    }
    public Unnamed_IBars_Bars bars = new Unnamed_IBars_Bars();
    public Unnamed_IBars_Bars getBars() {
        return bars;
    }
    public Unnamed_Labels labels = new Unnamed_Labels();
    public Unnamed_Labels getLabels() {
        return labels;
    }
    public Unnamed_Legend legend = new Unnamed_Legend();
    public Unnamed_Legend getLegend() {
        return legend;
    }
    public boolean showLegend;
    public boolean isShowLegend() {
        return showLegend;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
}
