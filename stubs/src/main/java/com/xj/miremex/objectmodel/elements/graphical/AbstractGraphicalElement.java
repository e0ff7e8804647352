/*
 * Stand-in for the host program's object model: the base of graphical elements.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IEngineClassPresenter;

public abstract class AbstractGraphicalElement extends AbstractModelElement implements IPersistent, IEngineClassPresenter {
    public AbstractModelElement parent;
    public AbstractModelElement getParent() {
        return parent;
    }
    /** An element generates in the mode of the container that holds it. */
    @Override
    public int getGenerationMode() {
        return parent != null ? parent.getGenerationMode() : super.getGenerationMode();
    }
    public double x;
    public double getX() {
        return x;
    }
    public double y;
    public double getY() {
        return y;
    }
    public boolean embeddedIcon;
    public boolean isEmbeddedIcon() {
        return embeddedIcon;
    }
    public boolean publicFlag;
    public boolean isPublicFlag() {
        return publicFlag;
    }
    /** Shown unless hidden. */
    public boolean showAtRuntime = true;
    public boolean isShowAtRuntime() {
        return showAtRuntime;
    }
    public boolean showLabel;
    public boolean isShowLabel() {
        return showLabel;
    }
    /** Drawn in 3D as well as in 2D. */
    public boolean showIn3D;
    /** Kept on display (created once) rather than drawn anew. */
    public boolean persistent;
    public boolean isPersistent() {
        return persistent;
    }
    /** The engine's shape class of the element's type: "Shape" and the type's name, e.g. ShapeRectangle. */
    public String getEngineShapeClassName() {
        return "Shape" + getClass().getSimpleName();
    }
    /** The replication (number of copies) of a replicatable element, or null when it is single. */
    public String replication;
}
