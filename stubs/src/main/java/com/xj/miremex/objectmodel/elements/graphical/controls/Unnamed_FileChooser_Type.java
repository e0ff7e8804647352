/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.controls.Unnamed_FileChooser_Type.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import java.io.*;
import java.util.*;


public class Unnamed_FileChooser_Type {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
