/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Unnamed_Scale_ScaleType.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public enum Unnamed_Scale_ScaleType {
    EXPLICITLY_DEFINED, BASED_ON_LENGTH;
}
