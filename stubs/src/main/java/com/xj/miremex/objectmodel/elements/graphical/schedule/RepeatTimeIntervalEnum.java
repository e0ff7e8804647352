/*
 * Stand-in for the host program's object model: schedule repeat interval constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

public enum RepeatTimeIntervalEnum {
    weeks("TIME_UNIT_WEEK", 604800000L);

    public final String engineConstant;
    public final long milliseconds;

    RepeatTimeIntervalEnum(String engineConstant, long milliseconds) {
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
