/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.controls.FileChooser.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.IFillableStatic;
import com.xj.miremex.objectmodel.elements.graphical.ITextColorable;
import com.xj.miremex.util.Pair;

public class FileChooser extends Control implements IFillableStatic, ITextColorable {
    public List<Pair<String, String>> filters = new ArrayList<>();
    public List<Pair<String, String>> getFilters() {
        return filters;
    }
    public String title;
    public String getTitle() {
        return title;
    }
    public Unnamed_FileChooser_Type type = new Unnamed_FileChooser_Type();
    public Unnamed_FileChooser_Type getType() {
        return type;
    }
    public double height;
    public double getHeight() {
        return height;
    }
    public double width;
    public double getWidth() {
        return width;
    }
    public Integer fillColor;
    public Integer getFillColor() {
        return fillColor;
    }
    public Integer textColor;
    public Integer getTextColor() {
        return textColor;
    }
}
