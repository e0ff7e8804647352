/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.Unnamed_PointStyle.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.io.*;
import java.util.*;


public class Unnamed_PointStyle {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
