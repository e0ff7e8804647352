/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.references.ISliceItemReference.
 */
package com.xj.miremex.objectmodel.elements.references;

public interface ISliceItemReference {
    String formatName();
}
