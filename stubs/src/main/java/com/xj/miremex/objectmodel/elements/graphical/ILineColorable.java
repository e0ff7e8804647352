/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.ILineColorable.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public interface ILineColorable {
    Integer getLineColor();
}
