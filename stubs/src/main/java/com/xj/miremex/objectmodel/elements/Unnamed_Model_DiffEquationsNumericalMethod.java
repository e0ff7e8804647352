/*
 * Stand-in for the host program's object model: the model's differential-equation solver constant.
 */
package com.xj.miremex.objectmodel.elements;

public class Unnamed_Model_DiffEquationsNumericalMethod {
    public String engineConstant;
    public Unnamed_Model_DiffEquationsNumericalMethod() {
        this("SOLVER_ODE_EULER");
    }
    public Unnamed_Model_DiffEquationsNumericalMethod(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
