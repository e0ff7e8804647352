/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.experiment.RandomNumberGenerationType.
 */
package com.xj.miremex.objectmodel.elements.experiment;

public enum RandomNumberGenerationType {
    randomSeed, fixedSeed, customGenerator;
}
