/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Text.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.awt.Font;
import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_Alignment;

public class Text extends AbstractAnimationLayerElement implements IColorable {
    public String text;
    public String getText() {
        return text;
    }
    public Font font = new Font("Dialog", Font.PLAIN, 12);
    public Font getFont() {
        return font;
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
