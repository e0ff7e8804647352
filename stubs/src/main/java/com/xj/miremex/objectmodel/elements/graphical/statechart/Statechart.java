/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.statechart.Statechart.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.io.*;
import java.util.*;


public class Statechart {
    public List<State> states = new ArrayList<>();
    public List<State> getStates() {
        return states;
    }
}
