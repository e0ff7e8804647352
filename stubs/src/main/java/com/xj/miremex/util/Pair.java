/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.util.Pair.
 */
package com.xj.miremex.util;

import java.io.*;
import java.util.*;


public class Pair<A, B> {
    public Pair(A p0, B p1) {
        // TODO ctor
    }
    public A first;
    public A getFirst() {
        return first;
    }
    public B second;
    public B getSecond() {
        return second;
    }
}
