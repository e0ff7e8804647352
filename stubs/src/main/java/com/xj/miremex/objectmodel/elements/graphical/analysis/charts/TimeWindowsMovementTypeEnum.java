/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimeWindowsMovementTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.io.*;
import java.util.*;


public enum TimeWindowsMovementTypeEnum {
    MOVEMENT_WITH_DATA;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
