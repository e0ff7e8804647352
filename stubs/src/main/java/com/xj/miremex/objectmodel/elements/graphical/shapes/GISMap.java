/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.GISMap.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;

public class GISMap extends AbstractGraphicalElement {
    public Integer borderColor;
    public Integer getBorderColor() {
        return borderColor;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public List<GISShapeFile> shapeFiles = new ArrayList<>();
    public List<GISShapeFile> getShapeFiles() {
        return shapeFiles;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double latitude;
    public double getLatitude() {
        return latitude;
    }
    public double longitude;
    public double getLongitude() {
        return longitude;
    }
    public double scale;
    public double getScale() {
        return scale;
    }
    public double width;
    public double getWidth() {
        return width;
    }
}
