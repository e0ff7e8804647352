/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationParamTypeEnum.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

public enum OptimizationParamTypeEnum {
    FIXED, CONTINUOUS, DISCRETE;
}
