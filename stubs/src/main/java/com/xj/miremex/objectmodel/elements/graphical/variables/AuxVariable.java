/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.AuxVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.io.*;
import java.util.*;


public class AuxVariable extends DynamicVariable {
    public Integer color;
    public Integer getColor() {
        return color;
    }
    public Unnamed_AuxVariable_Label label;
    public Unnamed_AuxVariable_Label getLabel() {
        return label;
    }
    public boolean constant;
    public boolean isConstant() {
        return constant;
    }
    public boolean external;
    public boolean isExternal() {
        return external;
    }
}
