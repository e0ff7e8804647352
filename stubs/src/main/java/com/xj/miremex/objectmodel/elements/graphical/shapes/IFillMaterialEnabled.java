/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.IFillMaterialEnabled.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public interface IFillMaterialEnabled {
    Unnamed_IFillMaterialEnabled_FillMaterial getFillMaterial();
}
