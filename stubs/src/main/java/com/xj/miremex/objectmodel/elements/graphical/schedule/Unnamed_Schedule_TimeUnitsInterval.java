/*
 * Stand-in for the host program's object model: a schedule's time unit.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

public class Unnamed_Schedule_TimeUnitsInterval {
    public String engineConstant;
    public long milliseconds;

    public Unnamed_Schedule_TimeUnitsInterval() {
        this("TIME_UNIT_SECOND", 1000L);
    }
    public Unnamed_Schedule_TimeUnitsInterval(String engineConstant, long milliseconds) {
        this.engineConstant = engineConstant;
        this.milliseconds = milliseconds;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
    public long getMilliseconds() {
        return milliseconds;
    }
}
