/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.io.*;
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
    public void setCoordinates(List<? extends ISliceItemReference> p0) {
        // TODO
        
    }
    public void setExpression(String p0) {
        // TODO
        
    }
}
