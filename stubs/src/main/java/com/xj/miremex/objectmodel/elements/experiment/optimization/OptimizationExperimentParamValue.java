/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperimentParamValue.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

public class OptimizationExperimentParamValue {
    public OptimizationParamTypeEnum type;
    public OptimizationParamTypeEnum getType() {
        return type;
    }
    /** The value of a fixed parameter (an expression). */
    public String value;
    public String getValue() {
        return value;
    }
    /** The range of a varied parameter; the step of a discrete one. */
    public double min;
    public double getMin() {
        return min;
    }
    public double max;
    public double getMax() {
        return max;
    }
    public double step;
    public double getStep() {
        return step;
    }
}
