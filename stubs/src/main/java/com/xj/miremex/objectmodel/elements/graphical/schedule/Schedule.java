/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.schedule.Schedule.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

import java.io.*;
import java.util.*;


public class Schedule {
    public Unnamed_Schedule_FirstDayOfWeek firstDayOfWeek;
    public Unnamed_Schedule_FirstDayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }
    public long repeatTime;
    public long getRepeatTime() {
        return repeatTime;
    }
    public RepeatTimeIntervalEnum repeatTimeInterval;
    public RepeatTimeIntervalEnum getRepeatTimeInterval() {
        return repeatTimeInterval;
    }
    public RepresentationTypeEnum representationType;
    public RepresentationTypeEnum getRepresentationType() {
        return representationType;
    }
    public long snapTo;
    public long getSnapTo() {
        return snapTo;
    }
    public Unnamed_Schedule_TimeUnitsInterval timeUnitsInterval;
    public Unnamed_Schedule_TimeUnitsInterval getTimeUnitsInterval() {
        return timeUnitsInterval;
    }
    public boolean useSnapTo;
    public boolean isSnapTo() {
        return useSnapTo;
    }
}
