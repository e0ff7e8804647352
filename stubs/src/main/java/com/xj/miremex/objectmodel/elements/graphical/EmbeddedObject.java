/*
 * Stand-in for the host program's object model: an embedded object with its parameter values.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.util.*;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.references.ClassReference;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

public class EmbeddedObject extends AbstractGraphicalElement implements IReplicatable {
    public ClassReference<ActiveObjectClass> aocReference;
    public ClassReference<ActiveObjectClass> getAocReference() {
        return aocReference;
    }
    public String genericParametersSubstitute;
    public String getGenericParametersSubstitute() {
        return genericParametersSubstitute;
    }
    /** The value given here for the parameter, or null. */
    public ParamValue getParamValue(Parameter parameter) {
        for (ParamValue value : parameters)
            if (value.getParameter() == parameter)
                return value;
        return null;
    }
    /** The initial number of agents of a population (the inherited replication); blank for a single embedded object. */
    public String getReplication() {
        return replication;
    }
    public Collection<? extends ParamValue> parameters = new ArrayList<>();
    public Collection<? extends ParamValue> getParameters() {
        return parameters;
    }
}
