/*
 * Stand-in for the host program's object model: an agent-class parameter.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.util.*;
import com.xj.miremex.objectmodel.elements.ITypedParameter;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

public class Parameter extends Variable implements Comparable<Parameter>, ITypedParameter {
    /** By name, then by id, so equal names still get a fixed order. */
    public int compareTo(Parameter other) {
        int byName = String.valueOf(getName()).compareTo(String.valueOf(other.getName()));
        return byName != 0 ? byName : Long.compare(getId(), other.getId());
    }
    public String type;
    public String getType() {
        return type;
    }
    public String defaultValue;
    public String getDefaultValue() {
        return defaultValue;
    }
    public List<Dimension> dimensions = new ArrayList<>();
    public List<Dimension> getDimensions() {
        return dimensions;
    }
    public ModificatorEnum modificator;
    public ModificatorEnum getModificator() {
        return modificator;
    }
}
