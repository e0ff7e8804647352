/*
 * Stand-in for the host program's object model: a control's link to a variable.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;

public class VariableReference {
    public Variable variable;
    /** The text the link was written as, e.g. "arr[a, b]" for a hyper-array element; defaults to the variable's name. */
    public String compoundName;

    public VariableReference(Variable variable) {
        this(variable, null);
    }
    public VariableReference(Variable variable, String compoundName) {
        this.variable = variable;
        this.compoundName = compoundName;
    }

    public String getCompoundName() {
        return compoundName != null ? compoundName : variable != null ? variable.getName() : null;
    }
    public Variable getVariable() {
        return variable;
    }
    public boolean isResolved() {
        return variable != null;
    }
}
