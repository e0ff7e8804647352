/*
 * Stand-in for the host program's object model: 3D object axis order constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public enum Unnamed_Object3D_AxisOrder {
    XYZ(0, "AXIS_ORDER_XYZ"),
    XZY(1, "AXIS_ORDER_XZY"),
    YXZ(2, "AXIS_ORDER_YXZ"),
    YZX(3, "AXIS_ORDER_YZX"),
    ZXY(4, "AXIS_ORDER_ZXY"),
    ZYX(5, "AXIS_ORDER_ZYX");

    public final int engineValue;
    public final String engineConstant;

    Unnamed_Object3D_AxisOrder(int engineValue, String engineConstant) {
        this.engineValue = engineValue;
        this.engineConstant = engineConstant;
    }

    public int getEngineValue() {
        return engineValue;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
