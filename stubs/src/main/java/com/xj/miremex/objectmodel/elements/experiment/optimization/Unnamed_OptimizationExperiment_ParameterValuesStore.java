/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.optimization.Unnamed_OptimizationExperiment_ParameterValuesStore.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

public class Unnamed_OptimizationExperiment_ParameterValuesStore {
    public Map<Parameter, OptimizationExperimentParamValue> parametersAndValues = new LinkedHashMap<>();
    public Map<Parameter, OptimizationExperimentParamValue> getParametersAndValues() {
        return parametersAndValues;
    }
}
