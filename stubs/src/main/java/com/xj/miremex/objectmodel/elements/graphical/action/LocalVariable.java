/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class LocalVariable extends AbstractActionElement {
    public String type;
    public String getType() {
        return type;
    }
    public String initialValue;
    public String getInitialValue() {
        return initialValue;
    }
}
