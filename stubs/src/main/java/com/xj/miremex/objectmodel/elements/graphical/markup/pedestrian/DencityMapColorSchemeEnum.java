/*
 * Stand-in for the host program's object model: density map color scheme constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

public enum DencityMapColorSchemeEnum {
    CUSTOM("DENSITY_MAP_CUSTOM");

    public final String engineConstant;

    DencityMapColorSchemeEnum(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
