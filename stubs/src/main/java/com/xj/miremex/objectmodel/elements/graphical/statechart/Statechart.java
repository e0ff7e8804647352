/*
 * Stand-in for the host program's object model: a statechart that keeps its top-level states.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.util.*;

public class Statechart {
    public final List<State> topStates = new ArrayList<>();

    /** Adds a top-level state, makes this its statechart, and returns it. */
    public State add(State state) {
        topStates.add(state);
        state.statechart = this;
        return state;
    }

    /** Every state of the chart, each before its descendants. */
    public List<State> getStates() {
        List<State> states = new ArrayList<>();
        for (State state : topStates)
            collect(state, states);
        return states;
    }

    private static void collect(State state, List<State> states) {
        states.add(state);
        for (AbstractStateChartElement child : state.getChildElements())
            if (child instanceof State)
                collect((State) child, states);
    }
}
