/*
 * Stand-in for the host program's object model: a scale's length unit.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.Unnamed_Model_SystemOfMeasurement;

public class Unnamed_Scale_LengthUnits {
    public String engineConstant;
    public double meters;

    public Unnamed_Scale_LengthUnits() {
        this("METER", 1.0);
    }
    public Unnamed_Scale_LengthUnits(String engineConstant, double meters) {
        this.engineConstant = engineConstant;
        this.meters = meters;
    }

    /** The same in every system of measurement. */
    public double getLengthInMeters(Unnamed_Model_SystemOfMeasurement system) {
        return meters;
    }
    public String getEngineConstant(Unnamed_Model_SystemOfMeasurement system) {
        return engineConstant;
    }
}
