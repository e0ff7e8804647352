/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.ErrorHandlingUtils.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;


public class ErrorHandlingUtils {
    public static void log(org.eclipse.core.runtime.Plugin p0, int p1, String p2) {
        // TODO
        
    }
    public static void log(org.eclipse.core.runtime.Plugin p0, Exception p1) {
        // TODO
        
    }
    public static void log(org.eclipse.core.runtime.Plugin p0, String p1, Exception p2) {
        // TODO
        
    }
}
