/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.Decision.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class Decision extends AbstractActionElement {
    public String conditionCode;
    public String getConditionCode() {
        return conditionCode;
    }
    /** The first blocks of the branches taken when the condition holds and when it does not. */
    public AbstractActionElement trueBranch;
    public AbstractActionElement getTrueBranch() {
        return trueBranch;
    }
    public AbstractActionElement falseBranch;
    public AbstractActionElement getFalseBranch() {
        return falseBranch;
    }
    public <E extends AbstractActionElement> E setTrueBranch(E first) {
        trueBranch = first;
        first.previous = this;
        return first;
    }
    public <E extends AbstractActionElement> E setFalseBranch(E first) {
        falseBranch = first;
        first.previous = this;
        return first;
    }
}
