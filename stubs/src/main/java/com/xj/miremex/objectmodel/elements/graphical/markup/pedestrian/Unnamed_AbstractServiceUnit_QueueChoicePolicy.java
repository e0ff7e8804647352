/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.Unnamed_AbstractServiceUnit_QueueChoicePolicy.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import java.io.*;
import java.util.*;


public class Unnamed_AbstractServiceUnit_QueueChoicePolicy {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
