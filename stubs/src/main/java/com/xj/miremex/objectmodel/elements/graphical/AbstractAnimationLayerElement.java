/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.AbstractAnimationLayerElement.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.graphical.shapes.AbstractShape;

public abstract class AbstractAnimationLayerElement extends AbstractShape {

}
