/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public abstract class AbstractShape extends AbstractGraphicalElement {
    public String onClickCode;
    public String getOnClickCode() {
        return onClickCode;
    }
}
