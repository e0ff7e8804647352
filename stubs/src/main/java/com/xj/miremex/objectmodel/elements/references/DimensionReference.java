/*
 * Stand-in for the host program's object model: a reference to a dimension.
 */
package com.xj.miremex.objectmodel.elements.references;

import com.xj.miremex.objectmodel.elements.dimension.Dimension;

public class DimensionReference implements ISliceItemReference {
    public Dimension classElement;
    public String className;

    public DimensionReference(Dimension classElement) {
        this.classElement = classElement;
    }
    public DimensionReference(String className) {
        this.className = className;
    }

    public Dimension getClassElement() {
        return classElement;
    }
    public String getClassName() {
        return classElement != null ? classElement.getName() : className;
    }
    public boolean isResolved() {
        return classElement != null;
    }
    /** True when this refers to the dimension: the same element, or its name while unresolved. */
    public boolean referencesTo(Dimension dimension) {
        if (dimension == null) return false;
        return classElement != null ? classElement == dimension : dimension.getName() != null && dimension.getName().equals(className);
    }
    public String formatName() {
        return getClassName();
    }
}
