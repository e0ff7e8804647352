/*
 * Stand-in for the host program's object model: StateChartUtilities, answered from a state's children.
 */
package com.xj.miremex.objectmodel.elements.util;

import com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement;
import com.xj.miremex.objectmodel.elements.graphical.statechart.HistoryState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;

public class StateChartUtilities {
    /** The state's included deep history pointer, or null. */
    public static AbstractStateChartElement getDeepHistoryState(State state) {
        for (AbstractStateChartElement child : state.getChildElements())
            if (child instanceof HistoryState && ((HistoryState) child).deep && !child.isExcludeFromBuild())
                return child;
        return null;
    }
    /** A state is composite when it contains an included state. */
    public static boolean isComposite(State state) {
        for (AbstractStateChartElement child : state.getChildElements())
            if (child instanceof State && !child.isExcludeFromBuild())
                return true;
        return false;
    }
}
