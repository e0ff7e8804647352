/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.ListBox.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;

public class ListBox extends Control implements IFillableStatic, ITextColorable {
    public String[] values;
    public String[] getValues() {
        return values;
    }
    public boolean multipleSelection;
    public boolean isMultipleSelection() {
        return multipleSelection;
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
