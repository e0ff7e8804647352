/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.INetworkElement.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public interface INetworkElement {

}
