/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.Expression.
 */
package com.xj.miremex.objectmodel.elements;

public class Expression extends AbstractModelElement {

}
