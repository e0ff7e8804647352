/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.dxf.CADGenerator.
 */
package com.xj.miremex.dxf;

import java.io.*;
import java.util.*;


public class CADGenerator {
    public static void generateCAD(com.xj.miremex.dxf.Renderer p0, String[] p1, FileOutputStream p2, boolean p3) {
        // TODO
        
    }
}
