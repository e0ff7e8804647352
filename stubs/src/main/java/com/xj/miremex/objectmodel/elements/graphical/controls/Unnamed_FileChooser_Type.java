/*
 * Stand-in for the host program's object model: a file chooser kind constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.controls;

public class Unnamed_FileChooser_Type {
    public String engineConstant;
    public Unnamed_FileChooser_Type() {
        this("FILE_CHOOSER_OPEN");
    }
    public Unnamed_FileChooser_Type(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
