/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.Control.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Control extends AbstractGraphicalElement {
    public String actionCode;
    public String getActionCode() {
        return actionCode;
    }
}
