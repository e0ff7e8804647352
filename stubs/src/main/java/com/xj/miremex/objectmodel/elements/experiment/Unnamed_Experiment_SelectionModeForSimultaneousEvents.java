/*
 * Stand-in for the host program's object model: an experiment's simultaneous-events order constant.
 */
package com.xj.miremex.objectmodel.elements.experiment;

public class Unnamed_Experiment_SelectionModeForSimultaneousEvents {
    public String engineConstant;
    public Unnamed_Experiment_SelectionModeForSimultaneousEvents() {
        this("Engine.LIFO");
    }
    public Unnamed_Experiment_SelectionModeForSimultaneousEvents(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
