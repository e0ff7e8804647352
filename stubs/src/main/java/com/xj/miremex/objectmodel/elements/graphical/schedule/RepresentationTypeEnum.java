/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.schedule.RepresentationTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

public enum RepresentationTypeEnum {
    week, calendar, timeUnits;
}
