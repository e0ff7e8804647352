/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.AbstractServiceUnit.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public abstract class AbstractServiceUnit extends AbstractGraphicalElement {
    /** The user's code of the queue choice: the queue chosen (manual choice) or a queue's priority. */
    public String queueChoiceCode;
    public String getQueueChoiceCode() {
        return queueChoiceCode;
    }
    public ServiceQueueChoicePolicyEnum queueChoicePolicy = ServiceQueueChoicePolicyEnum.MANUAL;
    public ServiceQueueChoicePolicyEnum getQueueChoicePolicy() {
        return queueChoicePolicy;
    }
    public boolean overrideQueueChoicePolicy;
    public boolean isOverrideQueueChoicePolicy() {
        return overrideQueueChoicePolicy;
    }
}
