/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Pathway.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Pathway extends AbstractGraphicalElement {
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
}
