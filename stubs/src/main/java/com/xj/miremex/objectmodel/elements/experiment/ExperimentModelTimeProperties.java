/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.ExperimentModelTimeProperties.
 */
package com.xj.miremex.objectmodel.elements.experiment;

import java.util.*;

public class ExperimentModelTimeProperties {
    public Date finalDate;
    public Date getFinalDate() {
        return finalDate;
    }
    public double finalTime;
    public double getFinalTime() {
        return finalTime;
    }
    public Date initialDate;
    public Date getInitialDate() {
        return initialDate;
    }
    public double initialTime;
    public double getInitialTime() {
        return initialTime;
    }
    public StopOptionsEnum stopOption = StopOptionsEnum.STOP_NEVER;
    public StopOptionsEnum getStopOption() {
        return stopOption;
    }
    public boolean useCalendar;
    public boolean isUseCalendar() {
        return useCalendar;
    }
}
