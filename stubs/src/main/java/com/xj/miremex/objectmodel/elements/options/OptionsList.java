/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.options.OptionsList.
 */
package com.xj.miremex.objectmodel.elements.options;

import java.io.*;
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
    public List<Option> options = new ArrayList<>();
    public List<Option> getOptions() {
        return options;
    }
}
