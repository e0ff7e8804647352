/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.schedule.Schedule.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Schedule extends AbstractGraphicalElement {
    /** One row of the schedule: from start to end (ms) it has the value. */
    public static class Interval {
        public long start;
        public long end;
        public String value;
        public Interval(long start, long end, String value) {
            this.start = start;
            this.end = end;
            this.value = value;
        }
        public long getStart() {
            return start;
        }
        public long getEnd() {
            return end;
        }
        public String getValue() {
            return value;
        }
    }
    public final List<Interval> intervals = new ArrayList<>();
    public List<Interval> getIntervals() {
        return intervals;
    }
    /** The value type, such as "double" or "boolean". */
    public String type;
    public String getType() {
        return type;
    }
    /** The value outside all intervals. */
    public String defaultValue;
    public String getDefaultValue() {
        return defaultValue;
    }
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
    public RepresentationTypeEnum representationType = RepresentationTypeEnum.week;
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
