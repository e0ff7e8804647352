/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.ITextColorable.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public interface ITextColorable {
    Integer getTextColor();
}
