/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServiceQueueChoicePolicyEnum.
 */
package com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian;

import java.io.*;
import java.util.*;


public enum ServiceQueueChoicePolicyEnum {
    MANUAL, PRIORITY_QUEUE;
    public String engineConstant;
    public String getEngineConstant() {
        return engineConstant;
    }
}
