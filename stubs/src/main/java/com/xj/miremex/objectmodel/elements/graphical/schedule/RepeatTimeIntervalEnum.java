/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.schedule.RepeatTimeIntervalEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

import java.io.*;
import java.util.*;


public enum RepeatTimeIntervalEnum {
    weeks;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
    public long milliseconds;
    public long getMilliseconds() {
        return milliseconds;
    }
}
