/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public class StockVariable extends DynamicVariable {
    public Integer color = 0xFF000000;
    public Integer getColor() {
        return color;
    }
    public EquationStyleEnum equationStyle = EquationStyleEnum.classic;
    public EquationStyleEnum getEquationStyle() {
        return equationStyle;
    }
    public String expression;
    public String getExpression() {
        return expression;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public String initialValue;
    public String getInitialValue() {
        return initialValue;
    }
    public Unnamed_StockVariable_Label label = new Unnamed_StockVariable_Label();
    public Unnamed_StockVariable_Label getLabel() {
        return label;
    }
    public double width;
    public double getWidth() {
        return width;
    }
}
