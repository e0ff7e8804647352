/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.StopOptionsEnum.
 */
package com.xj.miremex.objectmodel.elements.experiment;

public enum StopOptionsEnum {
    STOP_AT_DATE, STOP_AT_TIME, STOP_NEVER;
}
