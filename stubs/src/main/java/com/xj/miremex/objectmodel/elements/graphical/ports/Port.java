/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.ports.Port.
 */
package com.xj.miremex.objectmodel.elements.graphical.ports;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Port extends AbstractGraphicalElement {
    public CharSequence constructorCode;
    public CharSequence getConstructorCode() {
        return constructorCode;
    }
    public String incomingMessageType;
    public String getIncomingMessageType() {
        return incomingMessageType;
    }
    public String outgoingMessageType;
    public String getOutgoingMessageType() {
        return outgoingMessageType;
    }
    public boolean customPort;
    public boolean isCustomPort() {
        return customPort;
    }
}
