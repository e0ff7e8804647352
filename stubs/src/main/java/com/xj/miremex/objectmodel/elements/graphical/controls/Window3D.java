/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.controls.Window3D.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_NavigationType;

public class Window3D extends Control {
    public Group group;
    public Group getGroup() {
        return group;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public Unnamed_NavigationType navigationType;
    public Unnamed_NavigationType getNavigationType() {
        return navigationType;
    }
}
