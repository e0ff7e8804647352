/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.io.*;
import java.util.*;


public abstract class AbstractStateChartElement {
    public State parentState;
    public State getParentState() {
        return parentState;
    }
    public boolean excludeFromBuild;
    public boolean isExcludeFromBuild() {
        return excludeFromBuild;
    }
}
