/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.CustomExperiment.
 */
package com.xj.miremex.objectmodel.elements.experiment;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;

public class CustomExperiment extends AbstractModelElement implements com.xj.miremex.codegen.IGeneratable {
    public String additionalCode;
    public String getAdditionalCode() {
        return additionalCode;
    }
    public String code;
    public String getCode() {
        return code;
    }
    public String importText;
    public String getImportText() {
        return importText;
    }
    private com.xj.miremex.codegen.markup.JavaResource javaResource;
    public com.xj.miremex.codegen.markup.JavaResource getJavaResource() {
        if (javaResource == null)
            javaResource = new com.xj.miremex.codegen.markup.JavaResource(getModel(), this);
        return javaResource;
    }
    public Model model;
    public Model getModel() {
        return model;
    }
}
