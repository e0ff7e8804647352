/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import java.util.*;

public interface IConnectable {
    Collection<IConnection> getIncomingConnections();
    Collection<IConnection> getOutgoingConnections();
}
