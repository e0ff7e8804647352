/*
 * Stand-in for the host program's object model: a plot point style constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_PointStyle {
    public String engineConstant;
    public Unnamed_PointStyle() {
        this("POINT_NONE");
    }
    public Unnamed_PointStyle(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
