/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.ILineMaterialEnabled.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public interface ILineMaterialEnabled {
    Unnamed_ILineMaterialEnabled_LineMaterial getLineMaterial();
}
