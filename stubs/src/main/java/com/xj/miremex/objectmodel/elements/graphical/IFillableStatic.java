/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.IFillableStatic.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public interface IFillableStatic {
    Integer getFillColor();
}
