/*
 * Stand-in for the host program's object model: an options list that keeps its options.
 */
package com.xj.miremex.objectmodel.elements.options;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;

public class OptionsList extends AbstractModelElement implements com.xj.miremex.codegen.IGeneratable {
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
    public final List<Option> options = new ArrayList<>();

    /** Adds the option and returns it. */
    public Option add(Option option) {
        options.add(option);
        return option;
    }

    public List<Option> getOptions() {
        return options;
    }
}
