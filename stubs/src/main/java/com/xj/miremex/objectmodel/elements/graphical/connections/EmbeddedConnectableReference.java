/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.EmbeddedConnectableReference.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;

public class EmbeddedConnectableReference implements IConnectable {
    public Collection<IConnection> incomingConnections = new ArrayList<>();
    public Collection<IConnection> getIncomingConnections() {
        return incomingConnections;
    }
    public Collection<IConnection> outgoingConnections = new ArrayList<>();
    public Collection<IConnection> getOutgoingConnections() {
        return outgoingConnections;
    }
    public EmbeddedObject embeddedObject;
    public EmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }
    public Object item;
    public Object getItem() {
        return item;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
