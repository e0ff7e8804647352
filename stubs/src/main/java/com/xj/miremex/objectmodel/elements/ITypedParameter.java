/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.ITypedParameter.
 */
package com.xj.miremex.objectmodel.elements;

public interface ITypedParameter {
    String getType();
}
