/*
 * Stand-in for the host program's object model: an action-chart local variable.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class LocalVariable extends AbstractActionElement {
    public String type;
    public String initialValue;
}
