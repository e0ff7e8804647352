/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import com.xj.miremex.objectmodel.elements.AccessTypeEnum;

public class PlainVariable extends Variable {
    public AccessTypeEnum accessType;
    public AccessTypeEnum getAccessType() {
        return accessType;
    }
    public String initialValue;
    public String getInitialValue() {
        return initialValue;
    }
    public Unnamed_PlainVariable_Label label = new Unnamed_PlainVariable_Label();
    public Unnamed_PlainVariable_Label getLabel() {
        return label;
    }
    public String type;
    public String getType() {
        return type;
    }
    public boolean constant;
    public boolean isConstant() {
        return constant;
    }
}
