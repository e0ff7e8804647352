/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.ModificatorEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public enum ModificatorEnum {
    ACTION;
}
