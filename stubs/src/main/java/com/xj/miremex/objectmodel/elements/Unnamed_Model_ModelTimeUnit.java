/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.Unnamed_Model_ModelTimeUnit.
 */
package com.xj.miremex.objectmodel.elements;

import java.io.*;
import java.util.*;


public class Unnamed_Model_ModelTimeUnit {
    public int calendarConstant;
    public int getCalendarConstant() {
        return calendarConstant;
    }
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
    public String forioName;
    public String getForioName() {
        return forioName;
    }
}
