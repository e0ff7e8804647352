/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.StatesOnPath.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;

public class StatesOnPath {
    public StatesOnPath(List<State> p0, ArrayList<State> p1) {
        // TODO ctor
    }
}
