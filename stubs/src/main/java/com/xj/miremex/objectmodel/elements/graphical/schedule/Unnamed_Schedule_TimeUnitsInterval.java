/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.schedule.Unnamed_Schedule_TimeUnitsInterval.
 */
package com.xj.miremex.objectmodel.elements.graphical.schedule;

import java.io.*;
import java.util.*;


public class Unnamed_Schedule_TimeUnitsInterval {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
    public long milliseconds;
    public long getMilliseconds() {
        return milliseconds;
    }
}
