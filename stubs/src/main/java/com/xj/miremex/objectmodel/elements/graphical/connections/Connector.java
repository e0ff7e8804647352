/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.connections.Connector.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Connector extends AbstractModelElement {
    public IConnectable source;
    public IConnectable getSource() {
        return source;
    }
    public IConnectable target;
    public IConnectable getTarget() {
        return target;
    }
}
