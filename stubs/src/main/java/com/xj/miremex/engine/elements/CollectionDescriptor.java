/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.engine.elements.CollectionDescriptor.
 */
package com.xj.miremex.engine.elements;

import java.io.*;
import java.util.*;


public class CollectionDescriptor extends ModelElementDescriptor {
    public CollectionDescriptor(String p0, String p1, boolean p2, double p3, double p4, double p5, double p6, int p7) {
        // TODO ctor
    }
}
