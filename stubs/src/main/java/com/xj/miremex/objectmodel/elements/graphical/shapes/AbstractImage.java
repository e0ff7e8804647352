/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractImage.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public abstract class AbstractImage extends AbstractGraphicalElement {
    public double height;
    public double getHeight() {
        return height;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double width;
    public double getWidth() {
        return width;
    }
}
