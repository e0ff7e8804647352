/*
 * Stand-in for the host program's object model: the model's algebraic-equation solver constant.
 */
package com.xj.miremex.objectmodel.elements;

public class Unnamed_Model_AlgebraicEquationsNumericalMethod {
    public String engineConstant;
    public Unnamed_Model_AlgebraicEquationsNumericalMethod() {
        this("SOLVER_NAE_MODIFIED_NEWTON");
    }
    public Unnamed_Model_AlgebraicEquationsNumericalMethod(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
