/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.GISShapeFile.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

public class GISShapeFile extends AbstractModelElement {
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public Integer lineColor;
    public Integer getLineColor() {
        return lineColor;
    }
    public String dbfFileName;
    public String getDbfFileName() {
        return dbfFileName;
    }
    public String shapeFileName;
    public String getShapeFileName() {
        return shapeFileName;
    }
    public int nameColumnIndex;
    public int getNameColumnIndex() {
        return nameColumnIndex;
    }
}
