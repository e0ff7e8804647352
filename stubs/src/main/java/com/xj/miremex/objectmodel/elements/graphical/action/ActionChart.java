/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.ActionChart.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

import com.xj.miremex.objectmodel.elements.graphical.ReturnModificatorEnum;

public class ActionChart extends AbstractActionElement {
    public ReturnModificatorEnum returnModificator;
    public ReturnModificatorEnum getReturnModificator() {
        return returnModificator;
    }
    public String returnType;
    public String getReturnType() {
        return returnType;
    }
    /** The argument list of the function the chart defines, as written: "int n, double x". */
    public String arguments;
    public String getArguments() {
        return arguments;
    }
}
