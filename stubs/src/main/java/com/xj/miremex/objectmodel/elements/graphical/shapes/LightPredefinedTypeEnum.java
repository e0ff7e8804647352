/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.LightPredefinedTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LightType;

public enum LightPredefinedTypeEnum {
    CUSTOM;
    public String engineFactoryMethod;
    public String getEngineFactoryMethod() {
        return engineFactoryMethod;
    }
    public Unnamed_LightType lightType;
    public Unnamed_LightType getLightType() {
        return lightType;
    }
}
