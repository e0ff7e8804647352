/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.connections.Unnamed_Link_Direction.
 */
package com.xj.miremex.objectmodel.elements.graphical.connections;

import java.io.*;
import java.util.*;


public class Unnamed_Link_Direction {
    public double preciseX() {
        // TODO
        return 0;
    }
    public double preciseY() {
        // TODO
        return 0;
    }
}
