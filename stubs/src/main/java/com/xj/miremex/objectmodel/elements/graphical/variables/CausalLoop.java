/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.CausalLoop.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class CausalLoop extends AbstractModelElement {
    public String type;
    public String getType() {
        return type;
    }
}
