/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.engine.elements.FlowDescriptor.
 */
package com.xj.miremex.engine.elements;

import java.io.*;
import java.util.*;


public class FlowDescriptor extends ModelElementDescriptor {
    public FlowDescriptor(String p0, String p1, boolean p2, double[] p3, double[] p4, double p5, double p6, double p7, double p8, double p9, int p10, java.awt.Color p11, String p12, String[] p13, String[] p14) {
        // TODO ctor
    }
}
