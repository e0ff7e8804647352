/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.JointCollection.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;


public class JointCollection<T> implements Iterable<T> {
    public JointCollection(Collection<? extends T>... p0) {
        // TODO ctor
    }
    public Iterator<T> iterator() {
        // TODO
        return null;
    }
}
