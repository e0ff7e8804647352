/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.IReplicatable.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

public interface IReplicatable {

}
