/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.experiment.Unnamed_Experiment_SelectionModeForSimultaneousEvents.
 */
package com.xj.miremex.objectmodel.elements.experiment;

import java.io.*;
import java.util.*;


public class Unnamed_Experiment_SelectionModeForSimultaneousEvents {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
