/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Function.
 * A function of an agent class: an action chart written as code, with its return type, arguments and body.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;

public class Function extends ActionChart {
    /** The argument list as written, such as "double x, int n". */
    public String arguments;
    public String getArguments() {
        return arguments;
    }
    public String body;
    public String getBody() {
        return body;
    }
}
