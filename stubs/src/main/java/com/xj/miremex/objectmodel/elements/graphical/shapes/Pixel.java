/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Pixel.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public class Pixel extends AbstractShape implements IColorable {
    public Integer color;
    public Integer getColor() {
        return color;
    }
}
