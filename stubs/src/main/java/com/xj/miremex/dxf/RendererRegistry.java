/*
 * Stand-in for the host's CAD system: opens a DXF file.
 */
package com.xj.miremex.dxf;

import java.io.File;
import java.io.IOException;

public class RendererRegistry {
    /** The renderer of a DXF file, or null when the file is missing, unreadable or not a .dxf file. */
    public static Renderer getRendererForFile(String fileName) {
        File file = new File(fileName);
        if (!file.isFile() || !fileName.toLowerCase().endsWith(".dxf"))
            return null;
        try {
            return new Renderer(file);
        } catch (IOException e) {
            return null;
        }
    }
}
