/*
 * Stand-in for the host program's object model: the model's mixed-equation solver constant.
 */
package com.xj.miremex.objectmodel.elements;

public class Unnamed_Model_MixedEquationsNumericalMethod {
    public String engineConstant;
    public Unnamed_Model_MixedEquationsNumericalMethod() {
        this("SOLVER_DAE_RK45_NEWTON");
    }
    public Unnamed_Model_MixedEquationsNumericalMethod(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
