/*
 * Stand-in for the host program's object model: a final state of a statechart.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

public class FinalState extends BaseState {
    public String action;
    public String getAction() {
        return action;
    }
}
