/*
 * Stand-in for the host program's object model: a flow statistics direction constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

public class Unnamed_FlowStatistics_Direction {
    public String engineConstant;
    public Unnamed_FlowStatistics_Direction() {
        this("FLOW_DIRECTION_BOTH");
    }
    public Unnamed_FlowStatistics_Direction(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
