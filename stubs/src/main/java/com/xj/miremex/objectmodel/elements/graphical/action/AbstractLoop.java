/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.AbstractLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public abstract class AbstractLoop extends AbstractActionElement {
    public String conditionCode;
    public String getConditionCode() {
        return conditionCode;
    }
    /** The first block of the loop body. */
    public AbstractActionElement body;
    public AbstractActionElement getBody() {
        return body;
    }
    public <E extends AbstractActionElement> E setBody(E body) {
        this.body = body;
        body.previous = this;
        return body;
    }
}
