/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.graphical.action.Decision.
 */
package com.xj.miremex.objectmodel.elements.graphical.action;

import java.io.*;
import java.util.*;


public class Decision extends AbstractActionElement {
    public String conditionCode;
    public String getConditionCode() {
        return conditionCode;
    }
}
