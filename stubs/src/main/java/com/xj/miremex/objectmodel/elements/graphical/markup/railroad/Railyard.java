/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.railroad.Railyard.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

public class Railyard {

}
