/*
 * Stand-in for the host program's object model: a queue-line overflow policy constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_ExceededQueuePolicy {
    public String engineConstant;
    public Unnamed_ExceededQueuePolicy() {
        this("EXCEEDED_QUEUE_WAIT");
    }
    public Unnamed_ExceededQueuePolicy(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
