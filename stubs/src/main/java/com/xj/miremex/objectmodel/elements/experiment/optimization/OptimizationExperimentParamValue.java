/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperimentParamValue.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

import java.io.*;
import java.util.*;


public class OptimizationExperimentParamValue {
    public OptimizationParamTypeEnum type;
    public OptimizationParamTypeEnum getType() {
        return type;
    }
}
