/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.scale.ScaleTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts.scale;

import java.io.*;
import java.util.*;


public enum ScaleTypeEnum {
    FIXED;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
