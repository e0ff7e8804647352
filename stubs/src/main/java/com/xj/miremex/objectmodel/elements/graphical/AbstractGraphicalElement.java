/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement.
 */
package com.xj.miremex.objectmodel.elements.graphical;

import java.io.*;
import java.util.*;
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
    public boolean showAtRuntime;
    public boolean isShowAtRuntime() {
        return showAtRuntime;
    }
    public boolean showLabel;
    public boolean isShowLabel() {
        return showLabel;
    }
}
