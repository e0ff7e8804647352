/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.connections.IConnection.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

public interface IConnection {
    IConnectable getSource();
    IConnectable getTarget();
}
