/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.dxf.RendererRegistry.
 */
package com.xj.miremex.dxf;

import java.io.*;
import java.util.*;


public class RendererRegistry {
    public static com.xj.miremex.dxf.Renderer getRendererForFile(String p0) {
        // TODO
        return null;
    }
}
