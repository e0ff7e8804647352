/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.schedule.RepresentationTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

public enum RepresentationTypeEnum {
    week, calendar, timeUnits;
}
