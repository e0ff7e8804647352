/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.controls.IDefaultValueCode.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

public interface IDefaultValueCode {
    String getDefaultValueCode();
}
