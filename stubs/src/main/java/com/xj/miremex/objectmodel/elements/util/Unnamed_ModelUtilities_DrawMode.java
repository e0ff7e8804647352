/*
 * Stand-in for the host program's object model: a draw mode constant.
 */
package com.xj.miremex.objectmodel.elements.util;

public class Unnamed_ModelUtilities_DrawMode {
    public String engineConstant;
    public Unnamed_ModelUtilities_DrawMode(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
