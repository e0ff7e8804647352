/*
 * Stand-in for the host program's object model: a statechart node that transitions join (state,
 * branch, final state).
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;

public class BaseState extends AbstractStateChartElement implements IConnectable {
    /** Filled by the Transition constructor. */
    public List<IConnection> incomingConnections = new ArrayList<>();
    public List<IConnection> outgoingConnections = new ArrayList<>();

    public List<IConnection> getIncomingConnections() {
        return incomingConnections;
    }
    public List<IConnection> getOutgoingConnections() {
        return outgoingConnections;
    }
}
