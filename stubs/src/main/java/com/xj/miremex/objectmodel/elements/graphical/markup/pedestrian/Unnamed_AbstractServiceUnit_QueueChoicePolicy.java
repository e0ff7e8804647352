/*
 * Stand-in for the host program's object model: a service unit's queue choice constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

public class Unnamed_AbstractServiceUnit_QueueChoicePolicy {
    public String engineConstant;
    public Unnamed_AbstractServiceUnit_QueueChoicePolicy() {
        this("QUEUE_CHOICE_SHORTEST");
    }
    public Unnamed_AbstractServiceUnit_QueueChoicePolicy(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
