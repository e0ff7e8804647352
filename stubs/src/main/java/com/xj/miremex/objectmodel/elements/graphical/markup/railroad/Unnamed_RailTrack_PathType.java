/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.railroad.Unnamed_RailTrack_PathType.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.railroad;

import java.io.*;
import java.util.*;


public class Unnamed_RailTrack_PathType {
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
