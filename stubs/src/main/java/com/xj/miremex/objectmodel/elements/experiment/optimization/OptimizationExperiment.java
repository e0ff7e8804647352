/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment.
 */
package com.xj.miremex.objectmodel.elements.experiment.optimization;

import java.util.*;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;

public class OptimizationExperiment extends Experiment implements com.xj.miremex.codegen.IGeneratable {
    private com.xj.miremex.codegen.markup.JavaResource javaResource;
    public com.xj.miremex.codegen.markup.JavaResource getJavaResource() {
        if (javaResource == null)
            javaResource = new com.xj.miremex.codegen.markup.JavaResource(getModel(), this);
        return javaResource;
    }
    public Unnamed_OptimizationExperiment_ParameterValuesStore parameterValuesStore = new Unnamed_OptimizationExperiment_ParameterValuesStore();
    public Unnamed_OptimizationExperiment_ParameterValuesStore getParameterValuesStore() {
        return parameterValuesStore;
    }
    /** The objective expression, and whether it is minimized (else maximized). */
    public String objective;
    public String getObjective() {
        return objective;
    }
    public boolean minimize = true;
    public boolean isMinimize() {
        return minimize;
    }
    public final List<Constraint> constraints = new ArrayList<>();
    public List<Constraint> getConstraints() {
        return constraints;
    }
}
