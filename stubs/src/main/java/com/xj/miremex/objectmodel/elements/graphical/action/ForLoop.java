/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.ForLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class ForLoop extends AbstractLoop {
    public String initializationCode;
    public String getInitializationCode() {
        return initializationCode;
    }
    public String incrementCode;
    public String getIncrementCode() {
        return incrementCode;
    }
}
