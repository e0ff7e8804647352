/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.DimensionReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

public class DimensionReference {
    public com.xj.miremex.objectmodel.elements.dimension.Dimension classElement;
    public com.xj.miremex.objectmodel.elements.dimension.Dimension getClassElement() {
        return classElement;
    }
    public String className;
    public String getClassName() {
        return className;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
    public boolean referencesTo(com.xj.miremex.objectmodel.elements.dimension.Dimension p0) {
        // TODO
        return false;
    }
}
