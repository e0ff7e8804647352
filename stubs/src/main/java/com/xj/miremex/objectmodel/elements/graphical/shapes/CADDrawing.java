/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.CADDrawing.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.util.*;

public class CADDrawing extends AbstractShape {
    public String fileName;
    public String getFileName() {
        return fileName;
    }
    public List<CADDrawing.CADLayer> layers = new ArrayList<>();
    public List<CADDrawing.CADLayer> getLayers() {
        return layers;
    }
    public boolean invertDefaultColors;
    public boolean isInvertDefaultColors() {
        return invertDefaultColors;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public boolean useAntialiasing;
    public boolean isUseAntialiasing() {
        return useAntialiasing;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public static class CADLayer {
        public String name;
        public String getName() {
            return name;
        }
        public boolean visible;
        public boolean isVisible() {
            return visible;
        }
        public Integer color;
        public Integer getColor() {
            return color;
        }
    }
}
