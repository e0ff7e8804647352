/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.io.*;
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
    public ParamValue getParamValue(Parameter p0) {
        // TODO
        return null;
    }
    /** The initial number of agents of a population; blank for a single embedded object. */
    public String replication;
    public String getReplication() {
        return replication;
    }
    public Collection<? extends ParamValue> parameters = new ArrayList<>();
    public Collection<? extends ParamValue> getParameters() {
        return parameters;
    }
}
