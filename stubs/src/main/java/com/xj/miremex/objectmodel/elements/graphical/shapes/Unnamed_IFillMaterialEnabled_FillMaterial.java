/*
 * Stand-in for the host program's object model: a 3D fill material constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public class Unnamed_IFillMaterialEnabled_FillMaterial {
    public String engineConstant;
    public Unnamed_IFillMaterialEnabled_FillMaterial(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
