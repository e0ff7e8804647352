/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.Unnamed_Path_PathType.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;


public enum Unnamed_Path_PathType {
    line, dashedLine;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
