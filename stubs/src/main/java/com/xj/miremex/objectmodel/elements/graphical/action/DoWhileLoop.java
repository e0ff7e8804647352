/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class DoWhileLoop extends AbstractLoop {
}
