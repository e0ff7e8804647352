/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.ParamValue.
 */
package com.xj.miremex.objectmodel.elements;

import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

public class ParamValue {
    public Parameter parameter;
    public Parameter getParameter() {
        return parameter;
    }
    public String value;
    public String getValue() {
        return value;
    }
}
