/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.Control.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import java.awt.Font;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class Control extends AbstractGraphicalElement {
    public String actionCode;
    public String getActionCode() {
        return actionCode;
    }
    public Font font = new Font("Dialog", Font.PLAIN, 12);
    public Font getFont() {
        return font;
    }
}
