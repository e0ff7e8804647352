/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.Unnamed_LightType.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum Unnamed_LightType {
    directional, point, spot;
}
