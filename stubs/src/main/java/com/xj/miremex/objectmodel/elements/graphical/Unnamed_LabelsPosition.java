/*
 * Stand-in for the host program's object model: a chart labels position constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_LabelsPosition {
    public String engineConstant;
    public Unnamed_LabelsPosition() {
        this("Chart.DEFAULT");
    }
    public Unnamed_LabelsPosition(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
