/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.ColorTools.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class ColorTools {
    public static String convertColorToEngine6Constant(Class<? extends AbstractModelElement> p0, String p1, Integer p2) {
        // TODO
        return null;
    }
}
