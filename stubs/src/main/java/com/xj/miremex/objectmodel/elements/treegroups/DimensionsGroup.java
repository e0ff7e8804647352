/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.treegroups.DimensionsGroup.
 */
package com.xj.miremex.objectmodel.elements.treegroups;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class DimensionsGroup extends AbstractModelElement {

}
