/*
 * Stand-in for the host program's object model: path kind constants.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup;

public enum Unnamed_Path_PathType {
    line("PATH_LINE"),
    dashedLine("PATH_DASHEDLINE");

    public final String engineConstant;

    Unnamed_Path_PathType(String engineConstant) {
        this.engineConstant = engineConstant;
    }

    public String getEngineConstant() {
        return engineConstant;
    }
}
