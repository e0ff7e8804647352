/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.Unnamed_Labels.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_Labels {
    public Integer textColor;
    public Integer getTextColor() {
        return textColor;
    }
    public Unnamed_LabelsPosition horLabelsPosition = new Unnamed_LabelsPosition();
    public Unnamed_LabelsPosition getHorLabelsPosition() {
        return horLabelsPosition;
    }
    public Unnamed_LabelsPosition verLabelsPosition = new Unnamed_LabelsPosition();
    public Unnamed_LabelsPosition getVerLabelsPosition() {
        return verLabelsPosition;
    }
}
