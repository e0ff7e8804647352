/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.graphics3d.Renderer.
 */
package com.xj.miremex.graphics3d;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Rectangle;

public class Renderer {
    public org.eclipse.swt.graphics.Rectangle getScaledBounds(int p0, double p1) {
        // TODO
        return null;
    }
    public boolean valid;
    public boolean isValid() {
        return valid;
    }
    public void render(java.awt.Graphics2D p0, int p1, int p2, int p3) {
        // TODO
        
    }
}
