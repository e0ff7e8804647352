/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.variables.ModificatorEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.variables;

public enum ModificatorEnum {
    ACTION;
}
