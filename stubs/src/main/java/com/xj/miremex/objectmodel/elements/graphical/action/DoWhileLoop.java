/*
 * Stand-in for the host program's object model: an action-chart do-while loop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class DoWhileLoop extends AbstractActionElement {
    public String conditionCode;
}
