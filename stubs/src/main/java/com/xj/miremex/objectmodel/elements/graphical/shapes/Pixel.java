/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.Pixel.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public class Pixel extends AbstractShape implements IColorable {
    public Integer color;
    public Integer getColor() {
        return color;
    }
}
