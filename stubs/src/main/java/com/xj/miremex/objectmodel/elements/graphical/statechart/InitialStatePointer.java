/*
 * Stand-in for the host program's object model: the pointer to the state a statechart (at its top
 * level) or a composite state (among its children) starts in.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

public class InitialStatePointer extends AbstractStateChartElement {
    public BaseState target;
    public BaseState getTarget() {
        return target;
    }
}
