/*
 * Stand-in for the host program's object model: a service's pedestrian-group behavior constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_GroupBehavior {
    public String engineConstant;
    public Unnamed_GroupBehavior() {
        this("GROUP_BEHAVIOR_INDIVIDUAL");
    }
    public Unnamed_GroupBehavior(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
