/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Unnamed_ChartArea.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_ChartArea {
    public Integer backgroundColor;
    public Integer getBackgroundColor() {
        return backgroundColor;
    }
    public Integer borderColor;
    public Integer getBorderColor() {
        return borderColor;
    }
    public Integer gridColor;
    public Integer getGridColor() {
        return gridColor;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public double xOffset;
    public double getXOffset() {
        return xOffset;
    }
    public double yOffset;
    public double getYOffset() {
        return yOffset;
    }
}
