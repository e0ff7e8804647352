/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.Slider.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.references.VariableReference;

public class Slider extends Control implements IFillableStatic, IReplicatable, IVariableLinkable {
    public String maxValue;
    public String getMaxValue() {
        return maxValue;
    }
    public String minValue;
    public String getMinValue() {
        return minValue;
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
    public VariableReference link;
    public VariableReference getLink() {
        return link;
    }
    public boolean linkTo;
    public boolean isLinkTo() {
        return linkTo;
    }
}
