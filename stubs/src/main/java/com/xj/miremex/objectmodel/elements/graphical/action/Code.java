/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.Code.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class Code extends AbstractActionElement {
    public String actionCode;
    public String getActionCode() {
        return actionCode;
    }
}
