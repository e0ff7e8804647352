/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.support.ClassPathManager.
 */
package com.xj.miremex.objectmodel.support;

import java.io.*;
import java.util.*;


public class ClassPathManager {
    public static List<String> POI_JARS = new ArrayList<>();
}
