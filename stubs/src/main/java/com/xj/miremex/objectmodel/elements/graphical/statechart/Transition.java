/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.statechart.Transition.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.io.*;
import java.util.*;


public class Transition {
    public boolean excludeFromBuild;
    public boolean isExcludeFromBuild() {
        return excludeFromBuild;
    }
}
