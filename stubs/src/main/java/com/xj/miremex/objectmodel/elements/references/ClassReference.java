/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.ClassReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;

public class ClassReference<T extends com.xj.miremex.objectmodel.elements.AbstractModelElement> {
    public ClassReference() {
    }
    /** A resolved reference to the element: its name, and its model and that model's package. */
    public ClassReference(T classElement) {
        this.classElement = classElement;
        this.className = classElement.getName();
        this.resolved = true;
        if (classElement instanceof com.xj.miremex.objectmodel.elements.Unnamed_AbstractContainerElement_Base) {
            this.packageElement = ((com.xj.miremex.objectmodel.elements.Unnamed_AbstractContainerElement_Base) classElement).getModel();
            this.packageName = packageElement != null ? packageElement.getJavaPackageName() : null;
        }
    }
    public T classElement;
    public T getClassElement() {
        return classElement;
    }
    public String className;
    public String getClassName() {
        return className;
    }
    public Model packageElement;
    public Model getPackageElement() {
        return packageElement;
    }
    public String packageName;
    public String getPackageName() {
        return packageName;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
