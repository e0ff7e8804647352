/*
 * Stand-in for the host program's object model: a wall filling constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_FillingType {
    public String engineConstant;
    public Unnamed_FillingType(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
