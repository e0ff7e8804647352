/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.engine.internal.presentation.SharedUtils.
 */
package com.xj.miremex.engine.internal.presentation;

import java.io.*;
import java.util.*;


public class SharedUtils {
    public static String get3DObjectImageFileName(String p0, int p1, int p2, int p3, int p4, int p5, Long p6) {
        // TODO
        return null;
    }
    public static String getInternalCADFileName(String p0) {
        // TODO
        return null;
    }
}
