/*
 * Stand-in for the host program's object model: the types of variables a control links to.
 */
package com.xj.miremex.objectmodel.elements.util;

import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;

public class VariableLinkUtils {
    /**
     * The declared type of a plain variable or parameter; system-dynamics variables hold doubles
     * (a hyper-array holds doubles per element). Null for other variables.
     */
    public static String getVariableType(Variable variable) {
        if (variable instanceof PlainVariable) return ((PlainVariable) variable).getType();
        if (variable instanceof Parameter) return ((Parameter) variable).getType();
        if (variable instanceof DynamicVariable) return "double";
        return null;
    }
    /** True for a system-dynamics variable or a parameter with dimensions. */
    public static boolean isVariableHyperArray(Variable variable) {
        if (variable instanceof DynamicVariable) return ((DynamicVariable) variable).isArray();
        if (variable instanceof Parameter) return ModelUtilities.isArray((Parameter) variable);
        return false;
    }
}
