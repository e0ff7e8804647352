/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.Unnamed_Object3D_AxisOrder.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.io.*;
import java.util.*;


public enum Unnamed_Object3D_AxisOrder {
    ;
    public int engineValue;
    public int getEngineValue() {
        return engineValue;
    }
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
