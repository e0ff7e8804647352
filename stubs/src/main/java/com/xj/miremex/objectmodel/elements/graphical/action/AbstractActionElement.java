/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.AbstractActionElement.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public abstract class AbstractActionElement extends AbstractModelElement {
    public String comment;
    public String getComment() {
        return comment;
    }
    public AbstractActionElement previous;
    public AbstractActionElement getPrevious() {
        return previous;
    }
    /**
     * The block after this one in the chart's flow. The first block of a chart follows the chart
     * itself; the first block of a decision branch or a loop body has that decision or loop as
     * its previous, so every chain leads back to the chart.
     */
    public AbstractActionElement next;
    public AbstractActionElement getNext() {
        return next;
    }
    /** Links the block after this one and returns it. */
    public <E extends AbstractActionElement> E setNext(E next) {
        this.next = next;
        next.previous = this;
        return next;
    }
}
