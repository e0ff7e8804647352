/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.RadioButtons.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;

public class RadioButtons extends Control implements IFillableStatic, ITextColorable {
    public String[] values;
    public String[] getValues() {
        return values;
    }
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
    public Integer textColor;
    public Integer getTextColor() {
        return textColor;
    }
}
