/*
 * Stand-in for the host program's object model: the leaf states below a chain of composite states.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;

public class StatesOnPath {
    public final List<State> states;
    public final List<State> path;

    public StatesOnPath(List<State> states, ArrayList<State> path) {
        this.states = states;
        this.path = path;
    }

    /** The non-composite child states of the last composite of the path. */
    public List<State> getStates() {
        return states;
    }
    /** The composite states from the outermost down. */
    public List<State> getPath() {
        return path;
    }
}
