/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.engine.Utilities.
 */
package com.xj.miremex.engine;

import java.io.*;
import java.util.*;


public class Utilities {
    public static double differenceInDateUnits(int p0, Date p1, Date p2) {
        // TODO
        return 0;
    }
}
