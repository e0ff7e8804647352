/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.ISloped.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public interface ISloped {
    Slope getSlope();
}
