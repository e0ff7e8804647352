/*
 * Stand-in for the host program's object model: a 3D line material constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public class Unnamed_ILineMaterialEnabled_LineMaterial {
    public String engineConstant;
    public Unnamed_ILineMaterialEnabled_LineMaterial(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
