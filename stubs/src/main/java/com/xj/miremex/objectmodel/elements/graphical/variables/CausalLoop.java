/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.CausalLoop,
 * the loop marker drawn on a causal diagram at its position.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class CausalLoop extends AbstractGraphicalElement {
    public String type;
    public String getType() {
        return type;
    }
}
