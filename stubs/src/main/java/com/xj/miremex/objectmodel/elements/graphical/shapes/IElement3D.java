/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.IElement3D.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

public interface IElement3D {

}
