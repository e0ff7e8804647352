/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.ISloped.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public interface ISloped {
    Slope getSlope();
}
