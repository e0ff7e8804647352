/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.Unnamed_LightType;

public class Light3D extends AbstractShape {
    public Integer ambientColor;
    public Integer getAmbientColor() {
        return ambientColor;
    }
    public Integer diffuseColor;
    public Integer getDiffuseColor() {
        return diffuseColor;
    }
    public Integer specularColor;
    public Integer getSpecularColor() {
        return specularColor;
    }
    public LightPredefinedTypeEnum predefinedType = LightPredefinedTypeEnum.CUSTOM;
    public LightPredefinedTypeEnum getPredefinedType() {
        return predefinedType;
    }
    public Unnamed_LightType lightType = Unnamed_LightType.directional;
    public Unnamed_LightType getLightType() {
        return lightType;
    }
    public double angleX;
    public double getAngleX() {
        return angleX;
    }
    public double angleZ;
    public double getAngleZ() {
        return angleZ;
    }
    public double constantValue;
    public double getConstantValue() {
        return constantValue;
    }
    public double cutOffAngle;
    public double getCutOffAngle() {
        return cutOffAngle;
    }
    public double dropOffRate;
    public double getDropOffRate() {
        return dropOffRate;
    }
    public double linearValue;
    public double getLinearValue() {
        return linearValue;
    }
    public double quadraticValue;
    public double getQuadraticValue() {
        return quadraticValue;
    }
    public double z;
    public double getZ() {
        return z;
    }
}
