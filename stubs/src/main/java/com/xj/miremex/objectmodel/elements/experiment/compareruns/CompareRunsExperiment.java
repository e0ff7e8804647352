/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.compareruns.CompareRunsExperiment.
 */
package com.xj.miremex.objectmodel.elements.experiment.compareruns;

import com.xj.miremex.objectmodel.elements.experiment.Experiment;

public class CompareRunsExperiment extends Experiment implements com.xj.miremex.codegen.IGeneratable {
    private com.xj.miremex.codegen.markup.JavaResource javaResource;
    public com.xj.miremex.codegen.markup.JavaResource getJavaResource() {
        if (javaResource == null)
            javaResource = new com.xj.miremex.codegen.markup.JavaResource(getModel(), this);
        return javaResource;
    }
}
