/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.experiment.Unnamed_Experiment_Frame.
 */
package com.xj.miremex.objectmodel.elements.experiment;

public class Unnamed_Experiment_Frame {
    public int height = 600;
    public int getHeight() {
        return height;
    }
    public int width = 800;
    public int getWidth() {
        return width;
    }
}
