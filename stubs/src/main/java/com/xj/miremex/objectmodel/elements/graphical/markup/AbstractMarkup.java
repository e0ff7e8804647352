/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.AbstractMarkup.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public abstract class AbstractMarkup extends AbstractModelElement {

}
