/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.shapes.Image.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import java.io.*;
import java.util.*;


public class Image extends AbstractShape {
    public Collection<String> absoluteImageFiles = new ArrayList<>();
    public Collection<String> getAbsoluteImageFiles() {
        return absoluteImageFiles;
    }
    public List<String> images = new ArrayList<>();
    public List<String> getImages() {
        return images;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double rotation;
    public double getRotation() {
        return rotation;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public double z;
    public double getZ() {
        return z;
    }
}
