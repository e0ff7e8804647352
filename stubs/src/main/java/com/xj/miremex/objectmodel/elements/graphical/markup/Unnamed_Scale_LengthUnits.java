/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.Unnamed_Scale_LengthUnits.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.Unnamed_Model_SystemOfMeasurement;

public class Unnamed_Scale_LengthUnits {
    public double getLengthInMeters(Unnamed_Model_SystemOfMeasurement p0) {
        // TODO
        return 0;
    }
    public String getEngineConstant(Unnamed_Model_SystemOfMeasurement p0) {
        // TODO
        return null;
    }
}
