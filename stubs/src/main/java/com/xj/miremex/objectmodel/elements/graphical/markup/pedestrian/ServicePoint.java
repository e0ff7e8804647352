/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServicePoint.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class ServicePoint extends AbstractGraphicalElement {
    public double rotation;
    public double getRotation() {
        return rotation;
    }
}
