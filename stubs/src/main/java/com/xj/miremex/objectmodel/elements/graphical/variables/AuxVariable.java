/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.AuxVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public class AuxVariable extends AbstractFormulaVariable {
    public Integer color = 0xFF000000;
    public Integer getColor() {
        return color;
    }
    public Unnamed_AuxVariable_Label label = new Unnamed_AuxVariable_Label();
    public Unnamed_AuxVariable_Label getLabel() {
        return label;
    }
}
