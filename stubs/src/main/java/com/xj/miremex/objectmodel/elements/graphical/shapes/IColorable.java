/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.IColorable.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public interface IColorable {
    Integer getColor();
}
