/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.Return.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class Return extends AbstractActionElement {
    public String returnCode;
    public String getReturnCode() {
        return returnCode;
    }
}
