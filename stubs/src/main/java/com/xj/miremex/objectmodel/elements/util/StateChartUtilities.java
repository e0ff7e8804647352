/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.StateChartUtilities.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;

public class StateChartUtilities {
    public static AbstractStateChartElement getDeepHistoryState(State p0) {
        // TODO
        return null;
    }
    public static boolean isComposite(State p0) {
        // TODO
        return false;
    }
}
