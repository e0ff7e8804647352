/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.EoPresentationDrawingModeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum EoPresentationDrawingModeEnum {
    POSITION_WITH_OFFSET;
}
