/*
 * Stand-in for the host program's object model: a rail track drawing constant.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

public class Unnamed_RailTrack_PathType {
    public String engineConstant;
    public Unnamed_RailTrack_PathType() {
        this("RAIL_TRACK_PATH");
    }
    public Unnamed_RailTrack_PathType(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
