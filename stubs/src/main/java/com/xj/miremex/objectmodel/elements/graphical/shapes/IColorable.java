/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.IColorable.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public interface IColorable {
    Integer getColor();
}
