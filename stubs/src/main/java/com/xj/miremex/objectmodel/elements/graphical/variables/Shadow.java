/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.Shadow.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.connections.Connections;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;

public class Shadow extends AbstractGraphicalElement implements IConnectable {
    public Unnamed_Shadow_Label label = new Unnamed_Shadow_Label();
    public Unnamed_Shadow_Label getLabel() {
        return label;
    }
    /** The flows and links of the variable's container that end here. */
    public Collection<IConnection> getIncomingConnections() {
        return Connections.of(this, true);
    }
    /** The flows and links of the variable's container that start here. */
    public Collection<IConnection> getOutgoingConnections() {
        return Connections.of(this, false);
    }
}
