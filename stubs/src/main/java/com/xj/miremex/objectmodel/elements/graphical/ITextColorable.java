/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.ITextColorable.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public interface ITextColorable {
    Integer getTextColor();
}
