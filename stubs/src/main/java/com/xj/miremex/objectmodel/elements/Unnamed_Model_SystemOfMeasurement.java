/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.Unnamed_Model_SystemOfMeasurement.
 */
package com.xj.miremex.objectmodel.elements;

public class Unnamed_Model_SystemOfMeasurement {

}
