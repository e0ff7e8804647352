/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.options.Option.
 */
package com.xj.miremex.objectmodel.elements.options;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Option extends AbstractModelElement {

}
