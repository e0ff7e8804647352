/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.shapes.Image.
 */
package com.xj.miremex.objectmodel.elements.graphical.shapes;

import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.util.FileUtils;

import java.util.*;

public class Image extends AbstractShape {
    /** The image files, resolved against the model folder. */
    public Collection<String> getAbsoluteImageFiles() {
        List<String> files = new ArrayList<>();
        for (String image : images)
            files.add(FileUtils.makeAbsoluteFileName(image, ModelUtilities.getContainer(this).getModel()));
        return files;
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
