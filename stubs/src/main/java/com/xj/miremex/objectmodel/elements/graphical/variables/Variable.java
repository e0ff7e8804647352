/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.Variable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;

public class Variable extends AbstractGraphicalElement implements IConnectable {
    public Collection<IConnection> incomingConnections = new ArrayList<>();
    public Collection<IConnection> getIncomingConnections() {
        return incomingConnections;
    }
    public Collection<IConnection> outgoingConnections = new ArrayList<>();
    public Collection<IConnection> getOutgoingConnections() {
        return outgoingConnections;
    }
}
