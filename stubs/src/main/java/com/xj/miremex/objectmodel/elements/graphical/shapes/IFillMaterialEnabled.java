/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.IFillMaterialEnabled.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public interface IFillMaterialEnabled {
    Unnamed_IFillMaterialEnabled_FillMaterial getFillMaterial();
}
