/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.engine.elements.StockVariableDescriptor.
 */
package com.xj.miremex.engine.elements;

import java.io.*;
import java.util.*;


public class StockVariableDescriptor extends ModelElementDescriptor {
    public StockVariableDescriptor(String p0, String p1, boolean p2, double p3, double p4, double p5, double p6, double p7, double p8, int p9, java.awt.Color p10, String p11, String[] p12, String[] p13) {
        // TODO ctor
    }
}
