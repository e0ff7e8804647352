/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.IFillableStatic.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public interface IFillableStatic {
    Integer getFillColor();
}
