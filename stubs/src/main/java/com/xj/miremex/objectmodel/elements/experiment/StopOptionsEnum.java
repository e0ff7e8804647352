/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.experiment.StopOptionsEnum.
 */
package com.xj.miremex.objectmodel.elements.experiment;

public enum StopOptionsEnum {
    STOP_AT_DATE, STOP_AT_TIME, STOP_NEVER;
}
