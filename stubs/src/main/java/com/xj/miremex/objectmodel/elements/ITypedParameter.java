/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.ITypedParameter.
 */
package com.xj.miremex.objectmodel.elements;

public interface ITypedParameter {
    String getType();
}
