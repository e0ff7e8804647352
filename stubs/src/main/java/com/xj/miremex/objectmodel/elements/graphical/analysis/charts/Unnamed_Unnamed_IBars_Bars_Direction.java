/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.Unnamed_Unnamed_IBars_Bars_Direction.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.io.*;
import java.util.*;


public enum Unnamed_Unnamed_IBars_Bars_Direction {
    DOWN, UP, LEFT, RIGHT;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
