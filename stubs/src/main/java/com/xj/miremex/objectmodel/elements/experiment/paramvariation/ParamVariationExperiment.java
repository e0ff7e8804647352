/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperiment.
 */
package com.xj.miremex.objectmodel.elements.experiment.paramvariation;

import java.util.*;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

public class ParamVariationExperiment extends Experiment implements com.xj.miremex.codegen.IGeneratable {
    private com.xj.miremex.codegen.markup.JavaResource javaResource;
    public com.xj.miremex.codegen.markup.JavaResource getJavaResource() {
        if (javaResource == null)
            javaResource = new com.xj.miremex.codegen.markup.JavaResource(getModel(), this);
        return javaResource;
    }
    /** How each of the root's parameters is set: fixed, or varied over a range. */
    public final Map<Parameter, ParamVariationExperimentParamValue> parametersAndValues = new LinkedHashMap<>();
    public Map<Parameter, ParamVariationExperimentParamValue> getParametersAndValues() {
        return parametersAndValues;
    }
    /** Runs made with each combination of the varied parameters' values. */
    public int replications = 1;
    public int getReplications() {
        return replications;
    }
}
