/*
 * Stand-in for the host program's object model: the model's time unit.
 */
package com.xj.miremex.objectmodel.elements;

public class Unnamed_Model_ModelTimeUnit {
    public String engineConstant;
    public int calendarConstant;
    public String forioName;

    public Unnamed_Model_ModelTimeUnit() {
        this("TIME_UNIT_SECOND", java.util.Calendar.SECOND, "Seconds");
    }
    public Unnamed_Model_ModelTimeUnit(String engineConstant, int calendarConstant, String forioName) {
        this.engineConstant = engineConstant;
        this.calendarConstant = calendarConstant;
        this.forioName = forioName;
    }

    public int getCalendarConstant() {
        return calendarConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
    public String getForioName() {
        return forioName;
    }
}
