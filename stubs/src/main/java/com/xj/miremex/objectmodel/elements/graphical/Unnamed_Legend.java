/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Unnamed_Legend.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_Legend {
    public Integer textColor;
    public Integer getTextColor() {
        return textColor;
    }
    public Unnamed_Place place = new Unnamed_Place();
    public Unnamed_Place getPlace() {
        return place;
    }
    public double size;
    public double getSize() {
        return size;
    }
}
