/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithLineTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import java.io.*;
import java.util.*;


public enum ServiceWithLineTypeEnum {
    LINEAR, POINT;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
    public String engineServiceUnitClassName;
    public String getEngineServiceUnitClassName() {
        return engineServiceUnitClassName;
    }
}
