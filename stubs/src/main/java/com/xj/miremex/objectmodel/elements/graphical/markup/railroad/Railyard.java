/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.railroad.Railyard.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

public class Railyard {

}
