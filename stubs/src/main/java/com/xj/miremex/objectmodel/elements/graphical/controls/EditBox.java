/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.EditBox.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;
import com.xj.miremex.objectmodel.elements.references.VariableReference;

public class EditBox extends Control implements IFillableStatic, ITextColorable, IReplicatable, IVariableLinkable {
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
    public VariableReference link;
    public VariableReference getLink() {
        return link;
    }
    public boolean linkTo;
    public boolean isLinkTo() {
        return linkTo;
    }
}
