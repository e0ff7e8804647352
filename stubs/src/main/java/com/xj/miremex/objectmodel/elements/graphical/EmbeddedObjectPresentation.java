/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.EmbeddedObjectPresentation.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable;

public class EmbeddedObjectPresentation extends AbstractAnimationLayerElement implements IReplicatable {
    public AbstractModelElement owner;
    public AbstractModelElement getOwner() {
        return owner;
    }
    public EoPresentationDrawingModeEnum drawingMode;
    public EoPresentationDrawingModeEnum getDrawingMode() {
        return drawingMode;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double z;
    public double getZ() {
        return z;
    }
}
