/*
 * Stand-in for the host program's object model: how a parameter-variation experiment sets one of
 * the root's parameters: a fixed value (an expression), or a range from min to max by step.
 */
package com.xj.miremex.objectmodel.elements.experiment.paramvariation;

public class ParamVariationExperimentParamValue {
    public boolean range;
    public boolean isRange() {
        return range;
    }
    public String value;
    public String getValue() {
        return value;
    }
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
