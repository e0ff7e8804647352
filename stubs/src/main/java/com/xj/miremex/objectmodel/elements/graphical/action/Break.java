/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.action.Break.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Break extends AbstractActionElement {

}
