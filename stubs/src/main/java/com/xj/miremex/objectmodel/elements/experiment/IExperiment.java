/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.IExperiment.
 */
package com.xj.miremex.objectmodel.elements.experiment;

import com.xj.miremex.objectmodel.elements.Model;

public interface IExperiment {
    String getCommandLineArguments();
    long getMaximumMemory();
    Model getModel();
    String getName();
    String getVmArgs();
}
