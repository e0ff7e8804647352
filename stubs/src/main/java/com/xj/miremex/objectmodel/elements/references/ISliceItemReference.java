/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.ISliceItemReference.
 */
package com.xj.miremex.objectmodel.elements.references;

public interface ISliceItemReference {
    String formatName();
}
