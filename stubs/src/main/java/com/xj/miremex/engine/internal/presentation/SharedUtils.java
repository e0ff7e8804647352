/*
 * Stand-in for the host's simulation engine: the names of the files that editor and engine share, made from their arguments.
 */
package com.xj.miremex.engine.internal.presentation;

import java.io.File;

public class SharedUtils {
    /**
     * The PNG of a 3D object: <code>&lt;base&gt;_&lt;axis&gt;_&lt;x&gt;_&lt;y&gt;_&lt;w&gt;_&lt;h&gt;[_&lt;id&gt;].png</code>,
     * e.g. "box_0_-5_-5_10_10.png" for "models/box.x3d".
     */
    public static String get3DObjectImageFileName(String fileName, int axisOrder, int x, int y, int width, int height, Long id) {
        return baseName(fileName) + "_" + axisOrder + "_" + x + "_" + y + "_" + width + "_" + height + (id != null ? "_" + id : "") + ".png";
    }

    /**
     * The file that holds the selected layers of a CAD file, e.g. "plan_layers.dxf" for "cad/plan.dxf".
     */
    public static String getInternalCADFileName(String cadFileName) {
        return baseName(cadFileName) + "_layers.dxf";
    }

    /** The file name without folders and extension, with every character but letters, digits and '_' made '_'. */
    private static String baseName(String fileName) {
        String name = new File(fileName.replace('\\', '/')).getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name).replaceAll("[^A-Za-z0-9_]", "_");
    }
}
