/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.Button.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;

public class Button extends Control implements IFillableStatic, ITextColorable {
    public String labelText;
    public String getLabelText() {
        return labelText;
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
