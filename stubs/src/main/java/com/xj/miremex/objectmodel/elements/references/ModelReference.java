/*
 * Stand-in for the host program's object model: a reference to a required model.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.Model;

public class ModelReference {
    public Model model;

    public ModelReference(Model model) {
        this.model = model;
    }

    public Model getModel() {
        return model;
    }
    public boolean isResolved() {
        return model != null;
    }
}
