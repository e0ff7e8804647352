/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceLine.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class ServiceLine extends AbstractGraphicalElement {
    public double dX;
    public double getDX() {
        return dX;
    }
    public double dY;
    public double getDY() {
        return dY;
    }
}
