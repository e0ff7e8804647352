/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.Unnamed_IFillMaterialEnabled_FillMaterial.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.io.*;
import java.util.*;


public class Unnamed_IFillMaterialEnabled_FillMaterial {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
