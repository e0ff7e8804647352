/*
 * Stand-in for the host program's object model: a statechart of an agent class, keeping its
 * top-level elements (states, branches, final states, pointers, transitions).
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Statechart extends AbstractGraphicalElement {
    public final List<AbstractStateChartElement> elements = new ArrayList<>();

    /** Adds a top-level element, makes this the statechart of a state, and returns it. */
    public <E extends AbstractStateChartElement> E add(E element) {
        elements.add(element);
        if (element instanceof State)
            ((State) element).statechart = this;
        return element;
    }

    /** Every state of the chart, each before its descendants. */
    public List<State> getStates() {
        List<State> states = new ArrayList<>();
        for (AbstractStateChartElement element : elements)
            if (element instanceof State)
                collect((State) element, states);
        return states;
    }

    private static void collect(State state, List<State> states) {
        states.add(state);
        for (AbstractStateChartElement child : state.getChildElements())
            if (child instanceof State)
                collect((State) child, states);
    }
}
