/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.markup.Scale.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;

public class Scale extends AbstractGraphicalElement {
    public double length;
    public double getLength() {
        return length;
    }
    public Unnamed_Scale_LengthUnits lengthUnits = new Unnamed_Scale_LengthUnits();
    public Unnamed_Scale_LengthUnits getLengthUnits() {
        return lengthUnits;
    }
    /** The model of the class that holds the scale. */
    public Model getModel() {
        return ModelUtilities.getContainer(this).getModel();
    }
    public double modelLength;
    public double getModelLength() {
        return modelLength;
    }
    public double scale;
    public double getScale() {
        return scale;
    }
    public Unnamed_Scale_ScaleType scaleType;
    public Unnamed_Scale_ScaleType getScaleType() {
        return scaleType;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
}
