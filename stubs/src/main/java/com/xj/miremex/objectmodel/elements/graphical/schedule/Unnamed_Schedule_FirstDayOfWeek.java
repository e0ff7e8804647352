/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.schedule.Unnamed_Schedule_FirstDayOfWeek.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

public enum Unnamed_Schedule_FirstDayOfWeek {
    sunday, monday;
}
