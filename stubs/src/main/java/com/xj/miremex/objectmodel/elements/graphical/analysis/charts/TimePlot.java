/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimePlot.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.PlotExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.scale.ScaleTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_ChartArea;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Interpolation;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Labels;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Legend;

public class TimePlot extends AbstractPlot implements ITimeChart, IReplicatable, IDatasetExpressions {
    public Integer backgroundColor;
    public Integer getBackgroundColor() {
        return backgroundColor;
    }
    public Integer borderColor;
    public Integer getBorderColor() {
        return borderColor;
    }
    public List<PlotExpression> datasetExpressions = new ArrayList<>();
    public List<PlotExpression> getDatasetExpressions() {
        return datasetExpressions;
    }
    public ScaleTypeEnum verScaleType = ScaleTypeEnum.FIXED;
    public ScaleTypeEnum getVerScaleType() {
        return verScaleType;
    }
    public String timeWindowExpression;
    public String getTimeWindowExpression() {
        return timeWindowExpression;
    }
    public String verScaleFromExpression;
    public String getVerScaleFromExpression() {
        return verScaleFromExpression;
    }
    public String verScaleToExpression;
    public String getVerScaleToExpression() {
        return verScaleToExpression;
    }
    public Unnamed_ChartArea chartArea = new Unnamed_ChartArea();
    public Unnamed_ChartArea getChartArea() {
        return chartArea;
    }
    public Unnamed_Interpolation interpolation = new Unnamed_Interpolation();
    public Unnamed_Interpolation getInterpolation() {
        return interpolation;
    }
    public Unnamed_Labels labels = new Unnamed_Labels();
    public Unnamed_Labels getLabels() {
        return labels;
    }
    public Unnamed_Legend legend = new Unnamed_Legend();
    public Unnamed_Legend getLegend() {
        return legend;
    }
    public boolean drawLine;
    public boolean isDrawLine() {
        return drawLine;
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
    public String customLabelFormat;
    public String getCustomLabelFormat() {
        return customLabelFormat;
    }
    public Unnamed_ITimeChart_LabelFormat labelFormat = Unnamed_ITimeChart_LabelFormat.MODEL_TIME_UNITS;
    public Unnamed_ITimeChart_LabelFormat getLabelFormat() {
        return labelFormat;
    }
    public Unnamed_ITimeChart_TimeWindowUnits timeWindowUnits = new Unnamed_ITimeChart_TimeWindowUnits();
    public Unnamed_ITimeChart_TimeWindowUnits getTimeWindowUnits() {
        return timeWindowUnits;
    }
    public TimeWindowsMovementTypeEnum timeWindowsMovementType = TimeWindowsMovementTypeEnum.MOVEMENT_WITH_DATA;
    public TimeWindowsMovementTypeEnum getTimeWindowsMovementType() {
        return timeWindowsMovementType;
    }
}
