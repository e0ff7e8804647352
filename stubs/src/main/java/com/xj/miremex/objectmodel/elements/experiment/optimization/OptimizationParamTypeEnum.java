/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationParamTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

public enum OptimizationParamTypeEnum {
    FIXED, CONTINUOUS, DISCRETE;
}
