/*
 * Stand-in for the host program's object model: the sense of an optimization constraint
 * (its engine constant, such as "LESS_OR_EQUAL").
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

public class Unnamed_Constraint_Type {
    public String engineConstant;
    public Unnamed_Constraint_Type(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
