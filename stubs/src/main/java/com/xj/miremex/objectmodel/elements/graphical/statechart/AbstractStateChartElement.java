/*
 * Stand-in for the host program's object model: the base of the elements of a statechart (states,
 * branches, final states, pointers and transitions), a graphical element kept by its parent state.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public abstract class AbstractStateChartElement extends AbstractGraphicalElement {
    /** Set by State.add; null at the top level of a statechart. */
    public State parentState;
    public State getParentState() {
        return parentState;
    }
}
