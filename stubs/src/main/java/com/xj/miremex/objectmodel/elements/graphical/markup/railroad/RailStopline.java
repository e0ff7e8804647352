/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.railroad.RailStopline.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

import com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement;
import com.xj.miremex.objectmodel.elements.graphical.ILineColorable;

public class RailStopline extends AbstractAnimationLayerElement implements ILineColorable {
    public double offset;
    public double getOffset() {
        return offset;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
