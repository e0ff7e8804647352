/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.VariableLinkUtils.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;

public class VariableLinkUtils {
    public static String getVariableType(Variable p0) {
        // TODO
        return null;
    }
    public static boolean isVariableHyperArray(Variable p0) {
        // TODO
        return false;
    }
}
