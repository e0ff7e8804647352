/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.options.Option.
 */
package com.xj.miremex.objectmodel.elements.options;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Option extends AbstractModelElement {

}
