/*
 * Stand-in for the host program's object model: a chart legend place constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_Place {
    public String engineConstant;
    public Unnamed_Place() {
        this("Chart.SOUTH");
    }
    public Unnamed_Place(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
