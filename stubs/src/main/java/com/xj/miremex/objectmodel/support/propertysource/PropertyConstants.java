/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.support.propertysource.PropertyConstants.
 */
package com.xj.miremex.objectmodel.support.propertysource;

import java.io.*;
import java.util.*;


public class PropertyConstants {
    public static Collection<? extends String> OPTIMIZATION_EXPERIMENT_UI_PROPS = new ArrayList<>();
    public static Collection<? extends String> PARAM_VARIATION_EXPERIMENT_UI_PROPS = new ArrayList<>();
    public static Collection<? extends String> SIMULATION_EXPERIMENT_UI_PROPS = new ArrayList<>();
    public static String getCompiledExperimentUIProp(String p0) {
        // TODO
        return null;
    }
}
