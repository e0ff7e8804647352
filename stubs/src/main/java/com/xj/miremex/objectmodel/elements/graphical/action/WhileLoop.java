/*
 * Stand-in for the host program's object model: an action-chart while loop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class WhileLoop extends AbstractActionElement {
    public String conditionCode;
}
