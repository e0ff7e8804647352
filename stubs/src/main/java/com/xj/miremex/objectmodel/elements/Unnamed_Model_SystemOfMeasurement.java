/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.Unnamed_Model_SystemOfMeasurement.
 */
package com.xj.miremex.objectmodel.elements;

public class Unnamed_Model_SystemOfMeasurement {

}
