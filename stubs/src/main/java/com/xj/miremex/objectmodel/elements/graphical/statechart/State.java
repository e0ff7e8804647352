/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.statechart.State.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;

public class State extends BaseState {
    public List<AbstractStateChartElement> childElements = new ArrayList<>();
    public List<AbstractStateChartElement> getChildElements() {
        return childElements;
    }
    public List<IConnection> outgoingConnections = new ArrayList<>();
    public List<IConnection> getOutgoingConnections() {
        return outgoingConnections;
    }
    public Statechart statechart;
    public Statechart getStatechart() {
        return statechart;
    }
}
