/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceWithLine.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.markup.AbstractMarkup;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_GroupBehavior;
import com.xj.miremex.objectmodel.elements.graphical.Unnamed_GroupBehaviorMode;

public class ServiceWithLine extends AbstractGraphicalElement {
    public AbstractModelElement waitingArea;
    public AbstractModelElement getWaitingArea() {
        return waitingArea;
    }
    public Integer queueColor;
    public Integer getQueueColor() {
        return queueColor;
    }
    public Integer reverseQueueColor;
    public Integer getReverseQueueColor() {
        return reverseQueueColor;
    }
    public Integer serviceColor;
    public Integer getServiceColor() {
        return serviceColor;
    }
    public List<AbstractMarkup> queues = new ArrayList<>();
    public List<AbstractMarkup> getQueues() {
        return queues;
    }
    public List<AbstractMarkup> reversedQueues = new ArrayList<>();
    public List<AbstractMarkup> getReversedQueues() {
        return reversedQueues;
    }
    public List<AbstractMarkup> services = new ArrayList<>();
    public List<AbstractMarkup> getServices() {
        return services;
    }
    /** The user's code of the queue choice: the queue chosen (manual choice) or a queue's priority. */
    public String queueChoiceCode;
    public String getQueueChoiceCode() {
        return queueChoiceCode;
    }
    public ServiceQueueChoicePolicyEnum queueChoicePolicy = ServiceQueueChoicePolicyEnum.MANUAL;
    public ServiceQueueChoicePolicyEnum getQueueChoicePolicy() {
        return queueChoicePolicy;
    }
    public ServiceWithLineTypeEnum serviceType = ServiceWithLineTypeEnum.LINEAR;
    public ServiceWithLineTypeEnum getServiceType() {
        return serviceType;
    }
    public Unnamed_GroupBehavior groupBehavior;
    public Unnamed_GroupBehavior getGroupBehavior() {
        return groupBehavior;
    }
    public Unnamed_GroupBehaviorMode groupBehaviorMode;
    public Unnamed_GroupBehaviorMode getGroupBehaviorMode() {
        return groupBehaviorMode;
    }
    public boolean bidirectional;
    public boolean isBidirectional() {
        return bidirectional;
    }
    public boolean waitForExit;
    public boolean isWaitForExit() {
        return waitForExit;
    }
    public boolean waitingAreaEnabled;
    public boolean isWaitingAreaEnabled() {
        return waitingAreaEnabled;
    }
}
