/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.IPersistent.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public interface IPersistent {
    boolean isPersistent();
}
