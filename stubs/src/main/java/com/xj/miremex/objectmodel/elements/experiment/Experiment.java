/*
 * Stand-in for the host program's object model: an experiment on an agent class.
 */
package com.xj.miremex.objectmodel.elements.experiment;

import java.util.*;
import com.xj.miremex.objectmodel.elements.AbstractContainerElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.IOrderableContainer;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

public class Experiment extends AbstractContainerElement implements IOrderableContainer, IExperiment {
    public ActiveObjectClass activeObjectClass;
    public ActiveObjectClass getActiveObjectClass() {
        return activeObjectClass;
    }
    public String customGeneratorCode;
    public String getCustomGeneratorCode() {
        return customGeneratorCode;
    }
    public Unnamed_Experiment_Frame frame = new Unnamed_Experiment_Frame();
    public Unnamed_Experiment_Frame getFrame() {
        return frame;
    }
    public ExperimentModelTimeProperties modelTimeProperties = new ExperimentModelTimeProperties();
    public ExperimentModelTimeProperties getModelTimeProperties() {
        return modelTimeProperties;
    }
    public RandomNumberGenerationType randomNumberGenerationType = RandomNumberGenerationType.randomSeed;
    public RandomNumberGenerationType getRandomNumberGenerationType() {
        return randomNumberGenerationType;
    }
    public String seedValue;
    public String getSeedValue() {
        return seedValue;
    }
    public Unnamed_Experiment_SelectionModeForSimultaneousEvents selectionModeForSimultaneousEvents = new Unnamed_Experiment_SelectionModeForSimultaneousEvents();
    public Unnamed_Experiment_SelectionModeForSimultaneousEvents getSelectionModeForSimultaneousEvents() {
        return selectionModeForSimultaneousEvents;
    }
    public String commandLineArguments;
    public String getCommandLineArguments() {
        return commandLineArguments;
    }
    public long maximumMemory = 256;
    public long getMaximumMemory() {
        return maximumMemory;
    }
    public String vmArgs;
    public String getVmArgs() {
        return vmArgs;
    }
    /** The values the experiment gives the root's parameters; a parameter without one keeps its default. */
    public final List<ParamValue> paramValues = new ArrayList<>();
    public ParamValue getParamValue(Parameter parameter) {
        for (ParamValue value : paramValues)
            if (value.getParameter() == parameter)
                return value;
        return null;
    }
    /** The experiment's UI properties by their names in PropertyConstants; a property not set is absent. */
    public final Map<String, Object> uiProperties = new LinkedHashMap<>();
    public Object getUIPropertyValue(String property) {
        return uiProperties.get(property);
    }
}
