/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailroadSwitch.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;

public class RailroadSwitch extends AbstractAnimationLayerElement implements IFillableStatic, ILineColorable {
    public double radius;
    public double getRadius() {
        return radius;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
