/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.AbstractFormulaVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public abstract class AbstractFormulaVariable extends DynamicVariable {
    public String formula;
    public String getFormula() {
        return formula;
    }
    public String value;
    public String getValue() {
        return value;
    }
    public boolean constant;
    public boolean isConstant() {
        return constant;
    }
    public boolean external;
    public boolean isExternal() {
        return external;
    }
}
