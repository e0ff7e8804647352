/*
 * Stand-in for the host program's object model: a service's pedestrian-group mode constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_GroupBehaviorMode {
    public String engineConstant;
    public Unnamed_GroupBehaviorMode() {
        this("GROUP_BEHAVIOR_MODE_ALL");
    }
    public Unnamed_GroupBehaviorMode(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
