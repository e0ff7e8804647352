/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.IConnection.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

public interface IConnection {
    IConnectable getSource();
    IConnectable getTarget();
}
