/*
 * Stand-in for the host program's object model: a statechart transition, a connection from one
 * state (or branch) to another, kept by the state it is drawn in.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;

public class Transition extends AbstractStateChartElement implements IConnection {
    public BaseState source;
    public BaseState target;
    public TransitionTriggerTypeEnum triggerType = TransitionTriggerTypeEnum.timeout;
    /** The timeout, rate, condition or message test, as the user wrote it. */
    public String trigger;
    public String messageType;
    public String action;
    /** Out of a branch: taken when no other exit's condition holds. */
    public boolean defaultExit;

    /** Joins source to target: the transition goes into their outgoing and incoming lists. */
    public Transition(BaseState source, BaseState target) {
        this.source = source;
        this.target = target;
        source.outgoingConnections.add(this);
        target.incomingConnections.add(this);
    }

    public IConnectable getSource() {
        return source;
    }
    public IConnectable getTarget() {
        return target;
    }
    public TransitionTriggerTypeEnum getTriggerType() {
        return triggerType;
    }
    public String getTrigger() {
        return trigger;
    }
    public String getMessageType() {
        return messageType;
    }
    public String getAction() {
        return action;
    }
    public boolean isDefaultExit() {
        return defaultExit;
    }
}
