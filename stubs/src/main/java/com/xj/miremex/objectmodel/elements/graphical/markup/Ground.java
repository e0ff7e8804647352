/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.Ground.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class Ground extends AbstractModelElement {
    public Collection<? extends AbstractModelElement> children = new ArrayList<>();
    public Collection<? extends AbstractModelElement> getChildren() {
        return children;
    }
}
