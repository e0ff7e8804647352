/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.EoPresentationDrawingModeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum EoPresentationDrawingModeEnum {
    POSITION_WITH_OFFSET;
}
