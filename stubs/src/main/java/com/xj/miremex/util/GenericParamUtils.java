/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.GenericParamUtils.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;


public class GenericParamUtils {
    public static void getGenericSubstitutedTypes(String p0, String p1, Map<String, String> p2) {
        // TODO
        
    }
}
