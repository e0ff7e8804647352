/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.FileUtils.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.Model;

public class FileUtils {
    public static void copyFile(File p0, File p1) throws IOException {
        // TODO
        
    }
    public static String makeAbsoluteFileName(String p0, Model p1) {
        // TODO
        return null;
    }
    public static boolean substitudeObject3DColorMappings(InputStream p0, ByteArrayOutputStream p1, List p2) {
        // TODO
        return false;
    }
}
