/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.util.ModelUtilities;

import java.util.*;
import com.xj.miremex.objectmodel.elements.Model;

public class Object3D extends AbstractShape {
    public Unnamed_Object3D_AxisOrder axisOrder = Unnamed_Object3D_AxisOrder.XYZ;
    public Unnamed_Object3D_AxisOrder getAxisOrder() {
        return axisOrder;
    }
    /** Colour substitutions, or null when the file's own colours are used. */
    public List colorTable;
    public List getColorTable() {
        return colorTable;
    }
    public String fileName;
    public String getFileName() {
        return fileName;
    }
    public Model model;
    public Model getModel() {
        if (model == null && ModelUtilities.getContainer(this) != null)
            return ModelUtilities.getContainer(this).getModel();
        return model;
    }
    public double scale;
    public double getScale() {
        return scale;
    }
    public String objectTypeName;
    public String getObjectTypeName() {
        return objectTypeName;
    }
    public boolean applyShading;
    public boolean isApplyShading() {
        return applyShading;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double z;
    public double getZ() {
        return z;
    }
}
