/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Attractor.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Attractor extends AbstractGraphicalElement {
    public double rotation;
    public double getRotation() {
        return rotation;
    }
}
