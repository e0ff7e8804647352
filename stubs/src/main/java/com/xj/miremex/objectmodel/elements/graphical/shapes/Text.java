/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Text.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Alignment;

public class Text extends AbstractAnimationLayerElement implements IColorable {
    public String text;
    public String getText() {
        return text;
    }
    public Unnamed_Alignment alignment = new Unnamed_Alignment();
    public Unnamed_Alignment getAlignment() {
        return alignment;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double z;
    public double getZ() {
        return z;
    }
    public Integer color;
    public Integer getColor() {
        return color;
    }
}
