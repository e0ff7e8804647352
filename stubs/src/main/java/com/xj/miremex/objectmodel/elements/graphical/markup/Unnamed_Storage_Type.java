/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.Unnamed_Storage_Type.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;


public class Unnamed_Storage_Type {
    public String getEngineConstant(Storage p0) {
        // TODO
        return null;
    }
}
