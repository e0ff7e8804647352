/*
 * Stand-in for the host program's object model: an optimization constraint.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

public class Constraint {
    public Constraint(boolean enabled, String expression, Unnamed_Constraint_Type type, double bound) {
        this.enabled = enabled;
        this.expression = expression;
        this.type = type;
        this.bound = bound;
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
