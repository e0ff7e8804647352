/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.DencityMapColorSchemeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import java.io.*;
import java.util.*;


public enum DencityMapColorSchemeEnum {
    CUSTOM;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
