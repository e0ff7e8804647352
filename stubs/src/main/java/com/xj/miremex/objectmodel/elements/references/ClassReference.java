/*
 * Stand-in for the host program's object model: a reference to a class element.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.Unnamed_AbstractContainerElement_Base;

public class ClassReference<T extends com.xj.miremex.objectmodel.elements.AbstractModelElement> {
    public ClassReference() {
    }
    public T classElement;
    public String className;
    public String packageName;

    /** A reference resolved to the element. */
    public ClassReference(T classElement) {
        this.classElement = classElement;
    }

    /** An unresolved reference to a class of the package (may be null) by name. */
    public ClassReference(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    public T getClassElement() {
        return classElement;
    }
    public String getClassName() {
        return classElement != null ? classElement.getName() : className;
    }
    /** The model the class belongs to, when the reference resolves to a container element. */
    public Model getPackageElement() {
        return classElement instanceof Unnamed_AbstractContainerElement_Base ? ((Unnamed_AbstractContainerElement_Base) classElement).getModel() : null;
    }
    public String getPackageName() {
        Model model = getPackageElement();
        return model != null ? model.getJavaPackageName() : packageName;
    }
    public boolean isResolved() {
        return classElement != null;
    }
}
