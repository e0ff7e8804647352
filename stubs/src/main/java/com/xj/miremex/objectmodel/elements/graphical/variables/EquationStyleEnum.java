/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.variables.EquationStyleEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public enum EquationStyleEnum {
    classic, custom;
}
