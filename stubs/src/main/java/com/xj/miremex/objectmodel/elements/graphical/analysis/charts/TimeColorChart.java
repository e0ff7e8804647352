/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeColorChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_ChartArea;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Labels;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Legend;

public class TimeColorChart extends AbstractChart implements ITimeChart, IReplicatable, IDatasetExpressions {
    public Integer backgroundColor;
    public Integer getBackgroundColor() {
        return backgroundColor;
    }
    public Integer borderColor;
    public Integer getBorderColor() {
        return borderColor;
    }
    public List<ColoredExpression> datasetExpressions = new ArrayList<>();
    public List<ColoredExpression> getDatasetExpressions() {
        return datasetExpressions;
    }
    /** The expression of the colour of a value (named value). */
    public String colorExpression;
    public String getColorExpression() {
        return colorExpression;
    }
    public String timeWindowExpression;
    public String getTimeWindowExpression() {
        return timeWindowExpression;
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
