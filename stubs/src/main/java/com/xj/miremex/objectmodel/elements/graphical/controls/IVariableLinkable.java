/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.IVariableLinkable.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import com.xj.miremex.objectmodel.elements.references.VariableReference;

public interface IVariableLinkable {
    VariableReference getLink();
    boolean isLinkTo();
}
