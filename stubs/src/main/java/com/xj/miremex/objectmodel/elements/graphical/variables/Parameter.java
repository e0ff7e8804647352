/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.Parameter.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.ITypedParameter;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

public class Parameter extends Variable implements Comparable<Parameter>, ITypedParameter {
    /** The Java type of the parameter's value. */
    public String type;
    public String getType() {
        return type;
    }
    public int compareTo(Parameter p0) {
        // TODO
        return 0;
    }
    public String defaultValue;
    public String getDefaultValue() {
        return defaultValue;
    }
    public List<com.xj.miremex.objectmodel.elements.dimension.Dimension> dimensions = new ArrayList<>();
    public List<com.xj.miremex.objectmodel.elements.dimension.Dimension> getDimensions() {
        return dimensions;
    }
    public ModificatorEnum modificator;
    public ModificatorEnum getModificator() {
        return modificator;
    }
}
