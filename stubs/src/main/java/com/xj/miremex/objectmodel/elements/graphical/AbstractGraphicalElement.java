/*
 * Stand-in for the host program's object model: the base of graphical elements.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public abstract class AbstractGraphicalElement extends AbstractModelElement {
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
    /** The replication (number of copies) of a replicatable element, or null when it is single. */
    public String replication;
}
