/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.Unnamed_ModelUtilities_DrawMode.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;


public class Unnamed_ModelUtilities_DrawMode {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
