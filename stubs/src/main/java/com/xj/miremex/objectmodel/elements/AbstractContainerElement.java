/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.AbstractContainerElement.
 */
package com.xj.miremex.objectmodel.elements;

public abstract class AbstractContainerElement<T> extends Unnamed_AbstractContainerElement_Base {

}
