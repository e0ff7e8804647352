/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.util.*;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;

public class DynamicVariable extends Variable {
    /** The equations of the slices of an array, one per slice. */
    public List<CustomExpression> customExpressions = new ArrayList<>();
    public List<CustomExpression> getCustomExpressions() {
        return customExpressions;
    }
    /** The dimensions of an array; empty for a scalar. */
    public List<DimensionReference> dimensionReferences = new ArrayList<>();
    public List<? extends ISliceItemReference> getDimensionReferences() {
        return dimensionReferences;
    }
    /** The dimensions its references resolve to. */
    public List<com.xj.miremex.objectmodel.elements.dimension.Dimension> getDimensions() {
        List<Dimension> result = new ArrayList<>();
        for (DimensionReference ref : dimensionReferences)
            if (ref.isResolved())
                result.add(ref.getClassElement());
        return result;
    }
    public List<Shadow> shadows = new ArrayList<>();
    public List<Shadow> getShadows() {
        return shadows;
    }
    /** Adds the shadow, drawn in this variable's container, and returns it. */
    public Shadow addShadow(Shadow shadow) {
        shadows.add(shadow);
        shadow.parent = this;
        return shadow;
    }
    /** An array has dimensions. */
    public boolean isArray() {
        return !dimensionReferences.isEmpty();
    }
}
