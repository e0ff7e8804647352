/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Unnamed_Slope_Type.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public enum Unnamed_Slope_Type {
    angle, dz;
}
