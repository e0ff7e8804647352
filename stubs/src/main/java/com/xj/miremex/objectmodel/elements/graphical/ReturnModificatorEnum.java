/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.ReturnModificatorEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum ReturnModificatorEnum {
    VOID,
    /** The function returns a value of its return type. */
    RETURNS_VALUE;
}
