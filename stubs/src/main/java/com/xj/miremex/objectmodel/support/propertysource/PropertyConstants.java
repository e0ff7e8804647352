/*
 * Stand-in for the host program's object model: the experiment UI properties.
 */
package com.xj.miremex.objectmodel.support.propertysource;

import java.util.*;

public class PropertyConstants {
    public static Collection<? extends String> SIMULATION_EXPERIMENT_UI_PROPS = Collections.unmodifiableList(Arrays.asList(
        "Window Title", "Frame Width", "Frame Height", "Maximized Size", "Enable Zoom and Panning",
        "Show Toolbar", "Show Status Bar", "Model Time Mode", "Real Time Scale"));
    public static Collection<? extends String> OPTIMIZATION_EXPERIMENT_UI_PROPS = Collections.unmodifiableList(Arrays.asList(
        "Window Title", "Frame Width", "Frame Height", "Maximized Size", "Enable Zoom and Panning",
        "Show Toolbar", "Show Status Bar", "Number of Iterations", "Automatic Stop"));
    public static Collection<? extends String> PARAM_VARIATION_EXPERIMENT_UI_PROPS = Collections.unmodifiableList(Arrays.asList(
        "Window Title", "Frame Width", "Frame Height", "Maximized Size", "Enable Zoom and Panning",
        "Show Toolbar", "Show Status Bar", "Number of Runs", "Replications per Iteration"));

    /**
     * The Java name of an experiment UI property: its words in camel case ("Frame Width" gives
     * "frameWidth"); null for a name that is no experiment UI property.
     */
    public static String getCompiledExperimentUIProp(String property) {
        if (property == null || !(SIMULATION_EXPERIMENT_UI_PROPS.contains(property) || OPTIMIZATION_EXPERIMENT_UI_PROPS.contains(property)
                || PARAM_VARIATION_EXPERIMENT_UI_PROPS.contains(property)))
            return null;
        StringBuilder name = new StringBuilder();
        for (String word : property.trim().split("\\s+")) {
            String lower = word.toLowerCase(Locale.ROOT);
            name.append(name.length() == 0 ? lower : Character.toUpperCase(lower.charAt(0)) + lower.substring(1));
        }
        return name.toString();
    }
}
