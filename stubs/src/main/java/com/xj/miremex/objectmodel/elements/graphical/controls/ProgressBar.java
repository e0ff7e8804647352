/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.ProgressBar.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;

public class ProgressBar extends Control implements IFillableStatic {
    public boolean vertical;
    public boolean isVertical() {
        return vertical;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
}
