/*
 * Stand-in for the host program's object model: an action-chart for loop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class ForLoop extends AbstractActionElement {
    public String elementType;
    public String elementName;
    public String collectionCode;
    public String initializationCode;
    public String conditionCode;
    public String incrementCode;
}
