/*
 * Stand-in for the host program's object model: a plot interpolation constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_Interpolation {
    public String engineConstant;
    public Unnamed_Interpolation() {
        this("INTERPOLATION_LINEAR");
    }
    public Unnamed_Interpolation(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
