/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.experiment.optimization.Constraint.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

import java.io.*;
import java.util.*;


public class Constraint {
    public Constraint(boolean p0, String p1, Unnamed_Constraint_Type p2, double p3) {
        // TODO ctor
    }
    public double bound;
    public double getBound() {
        return bound;
    }
    public String expression;
    public String getExpression() {
        return expression;
    }
    public Unnamed_Constraint_Type type;
    public Unnamed_Constraint_Type getType() {
        return type;
    }
    public boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }
}
