/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.graphics3d.RendererRegistry.
 */
package com.xj.miremex.graphics3d;

import java.io.*;
import java.util.*;


public class RendererRegistry {
    public static com.xj.miremex.graphics3d.Renderer createRenderer(String p0, InputStream p1) {
        // TODO
        return null;
    }
    public static com.xj.miremex.graphics3d.Renderer getRendererForFile(String p0) {
        // TODO
        return null;
    }
}
