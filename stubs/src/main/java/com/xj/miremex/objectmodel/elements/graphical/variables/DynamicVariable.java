/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;

public class DynamicVariable extends Variable {
    public List<CustomExpression> customExpressions = new ArrayList<>();
    public List<CustomExpression> getCustomExpressions() {
        return customExpressions;
    }
    public List<? extends ISliceItemReference> dimensionReferences = new ArrayList<>();
    public List<? extends ISliceItemReference> getDimensionReferences() {
        return dimensionReferences;
    }
    public List<com.xj.miremex.objectmodel.elements.dimension.Dimension> dimensions = new ArrayList<>();
    public List<com.xj.miremex.objectmodel.elements.dimension.Dimension> getDimensions() {
        return dimensions;
    }
    public List<Shadow> shadows = new ArrayList<>();
    public List<Shadow> getShadows() {
        return shadows;
    }
    public boolean array;
    public boolean isArray() {
        return array;
    }
}
