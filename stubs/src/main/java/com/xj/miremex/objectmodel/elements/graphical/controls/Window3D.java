/*
 * Stand-in for the host program's object model: a 3D window control.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_NavigationType;

public class Window3D extends Control {
    /** The group the window is in, or null. */
    public Group getGroup() {
        return parent instanceof Group ? (Group) parent : null;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public Unnamed_NavigationType navigationType = new Unnamed_NavigationType();
    public Unnamed_NavigationType getNavigationType() {
        return navigationType;
    }
}
