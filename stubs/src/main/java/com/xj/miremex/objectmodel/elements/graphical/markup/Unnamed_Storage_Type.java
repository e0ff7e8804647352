/*
 * Stand-in for the host program's object model: a storage kind constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public class Unnamed_Storage_Type {
    public String engineConstant;

    public Unnamed_Storage_Type() {
        this("STORAGE_SELECTIVE");
    }
    public Unnamed_Storage_Type(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    /** The same for every storage. */
    public String getEngineConstant(Storage storage) {
        return engineConstant;
    }
}
