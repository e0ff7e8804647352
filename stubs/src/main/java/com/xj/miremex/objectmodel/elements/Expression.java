/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.Expression.
 */
package com.xj.miremex.objectmodel.elements;

public class Expression extends AbstractModelElement {

}
