/*
 * Stand-in for the host program's object model: area-markup placement constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public enum AttractorsLayoutEnum {
    random("POSITION_CHOICE_RANDOM");

    public final String engineConstant;

    AttractorsLayoutEnum(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
