/*
 * Stand-in for the host program's object model: a reference to a statechart entry point.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement;

public class StatechartReference {
    public AbstractStateChartElement entryPointElement;

    public StatechartReference(AbstractStateChartElement entryPointElement) {
        this.entryPointElement = entryPointElement;
    }

    public AbstractStateChartElement getEntryPointElement() {
        return entryPointElement;
    }
    public boolean isResolved() {
        return entryPointElement != null;
    }
}
