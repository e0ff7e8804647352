/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Camera3D.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public class Camera3D extends AbstractShape {
    public double rotationX;
    public double getRotationX() {
        return rotationX;
    }
    public double rotationZ;
    public double getRotationZ() {
        return rotationZ;
    }
    public double z;
    public double getZ() {
        return z;
    }
}
