/*
 * Stand-in for the host program's object model: a statechart of an agent class. Its root state
 * keeps the top-level elements (states, branches, final states, the entry pointer, transitions),
 * which have no parent state.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Statechart extends AbstractGraphicalElement {
    public final State root = new State();

    public Statechart() {
        root.statechart = this;
    }

    /** Adds a top-level element, makes this the statechart of a state, and returns it. */
    public <E extends AbstractStateChartElement> E add(E element) {
        root.childElements.add(element);
        if (element instanceof State)
            ((State) element).statechart = this;
        return element;
    }

    public State getRoot() {
        return root;
    }

    /** Every state of the chart, each before its descendants. */
    public List<State> getStates() {
        List<State> states = new ArrayList<>();
        collect(root, states);
        states.remove(0);
        return states;
    }

    private static void collect(State state, List<State> states) {
        states.add(state);
        for (AbstractStateChartElement child : state.getChildElements())
            if (child instanceof State)
                collect((State) child, states);
    }
}
