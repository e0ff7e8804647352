/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Network.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Network extends AbstractModelElement {

}
