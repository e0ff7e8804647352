/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.VariableReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;

public class VariableReference {
    public String compoundName;
    public String getCompoundName() {
        return compoundName;
    }
    public Variable variable;
    public Variable getVariable() {
        return variable;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
