/*
 * Stand-in for the host program's object model: a statechart state that keeps its child elements.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.util.*;

public class State extends BaseState {
    public List<AbstractStateChartElement> childElements = new ArrayList<>();
    /** Set on the top-level states by Statechart.add, and on its root. */
    public Statechart statechart;
    public String entryAction;
    public String exitAction;

    /** Adds the child element, makes this its parent state, and returns it. */
    public <E extends AbstractStateChartElement> E add(E child) {
        childElements.add(child);
        child.parentState = this;
        return child;
    }

    public List<AbstractStateChartElement> getChildElements() {
        return childElements;
    }
    public String getEntryAction() {
        return entryAction;
    }
    public String getExitAction() {
        return exitAction;
    }
    public Statechart getStatechart() {
        return statechart != null || parentState == null ? statechart : parentState.getStatechart();
    }
}
