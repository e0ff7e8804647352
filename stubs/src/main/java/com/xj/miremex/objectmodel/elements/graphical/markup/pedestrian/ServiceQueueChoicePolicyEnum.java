/*
 * Stand-in for the host program's object model: service queue choice constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

public enum ServiceQueueChoicePolicyEnum {
    MANUAL("QUEUE_CHOICE_MANUAL"),
    PRIORITY_QUEUE("QUEUE_CHOICE_PRIORITY");

    public final String engineConstant;

    ServiceQueueChoicePolicyEnum(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
