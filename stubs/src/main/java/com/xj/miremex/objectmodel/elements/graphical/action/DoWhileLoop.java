/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

public class DoWhileLoop extends AbstractLoop {
}
