/*
 * Stand-in for the host program's object model: a text alignment constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_Alignment {
    public String engineConstant;
    public Unnamed_Alignment() {
        this("ALIGNMENT_LEFT");
    }
    public Unnamed_Alignment(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
