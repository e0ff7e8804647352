/*
 * Stand-in for the host program's object model: a storage direction constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public class Unnamed_Storage_Direction {
    public String engineConstant;
    public Unnamed_Storage_Direction() {
        this("STORAGE_DIRECTION_RIGHT");
    }
    public Unnamed_Storage_Direction(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
