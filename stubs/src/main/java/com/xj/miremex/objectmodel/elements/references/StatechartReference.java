/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.StatechartReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement;

public class StatechartReference {
    public AbstractStateChartElement entryPointElement;
    public AbstractStateChartElement getEntryPointElement() {
        return entryPointElement;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
