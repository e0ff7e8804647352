/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.ActionChartPresentationUtils.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.action.AbstractActionElement;
import com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ForLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable;
import com.xj.miremex.objectmodel.elements.graphical.action.WhileLoop;

public class ActionChartPresentationUtils {
    public static String breakCommentString(AbstractActionElement p0) {
        // TODO
        return null;
    }
    public static String getDoWhileLoopText(DoWhileLoop p0) {
        // TODO
        return null;
    }
    public static String getForLoopText(ForLoop p0) {
        // TODO
        return null;
    }
    public static String getWhileLoopText(WhileLoop p0) {
        // TODO
        return null;
    }
    public static String processLocalVariableText(LocalVariable p0) {
        // TODO
        return null;
    }
}
