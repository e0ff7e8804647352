/*
 * Stand-in for the host program's object model: the expression of one slice of an array variable.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;

public class CustomExpression extends AbstractModelElement {
    public List<ISliceItemReference> coordinates = new ArrayList<>();
    public List<ISliceItemReference> getCoordinates() {
        return coordinates;
    }
    public String expression;
    public String getExpression() {
        return expression;
    }
    public void setCoordinates(List<? extends ISliceItemReference> coordinates) {
        this.coordinates = new ArrayList<ISliceItemReference>(coordinates);
    }
    public void setExpression(String expression) {
        this.expression = expression;
    }
}
