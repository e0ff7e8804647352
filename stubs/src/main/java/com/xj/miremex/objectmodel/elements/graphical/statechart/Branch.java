/*
 * Stand-in for the host program's object model: a statechart branch, whose outgoing transitions
 * are chosen by their conditions.
 */
package com.xj.miremex.objectmodel.elements.graphical.statechart;

public class Branch extends BaseState {

}
