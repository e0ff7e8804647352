/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.EquationStyleEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public enum EquationStyleEnum {
    classic, custom;
}
