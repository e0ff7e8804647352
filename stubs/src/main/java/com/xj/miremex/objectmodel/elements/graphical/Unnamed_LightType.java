/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Unnamed_LightType.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public enum Unnamed_LightType {
    directional, point, spot;
}
