/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.connections.EmbeddedConnectableReference.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;

public class EmbeddedConnectableReference {
    public EmbeddedObject embeddedObject;
    public EmbeddedObject getEmbeddedObject() {
        return embeddedObject;
    }
    public Object item;
    public Object getItem() {
        return item;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
