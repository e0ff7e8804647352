/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.WhileLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class WhileLoop extends AbstractLoop {
}
