/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.JavaClass.
 */
package com.xj.miremex.objectmodel.elements;

public class JavaClass extends AbstractModelElement implements com.xj.miremex.codegen.IGeneratable {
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
    public String text;
    public String getText() {
        return text;
    }
}
