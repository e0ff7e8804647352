/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.RandomNumberGenerationType.
 */
package com.xj.miremex.objectmodel.elements.experiment;

public enum RandomNumberGenerationType {
    randomSeed, fixedSeed, customGenerator;
}
