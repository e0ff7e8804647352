/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.references.ModelReference.
 */
package com.xj.miremex.objectmodel.elements.references;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.Model;

public class ModelReference {
    public Model model;
    public Model getModel() {
        return model;
    }
    public boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
