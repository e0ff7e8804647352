/*
 * Stand-in for the host program's object model: the texts of action-chart blocks.
 */
package com.xj.miremex.objectmodel.elements.util;

import com.xj.miremex.objectmodel.elements.graphical.action.AbstractActionElement;
import com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ForLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable;
import com.xj.miremex.objectmodel.elements.graphical.action.WhileLoop;

public class ActionChartPresentationUtils {
    /** The block's comment as Java line comments, one per comment line. */
    public static String breakCommentString(AbstractActionElement element) {
        StringBuilder text = new StringBuilder();
        for (String line : element.getComment().split("\\r\\n?|\\n", -1)) {
            if (text.length() > 0) text.append('\n');
            text.append("// ").append(line);
        }
        return text.toString();
    }
    public static String getDoWhileLoopText(DoWhileLoop loop) {
        return "do ... while ( " + loop.conditionCode + " )";
    }
    public static String getForLoopText(ForLoop loop) {
        if (loop.collectionCode != null)
            return "for ( " + loop.elementType + " " + loop.elementName + " : " + loop.collectionCode + " )";
        return "for ( " + nonNull(loop.initializationCode) + "; " + nonNull(loop.conditionCode) + "; " + nonNull(loop.incrementCode) + " )";
    }
    public static String getWhileLoopText(WhileLoop loop) {
        return "while ( " + loop.conditionCode + " )";
    }
    /** "type name = initial value;", or "type name;" without an initial value. */
    public static String processLocalVariableText(LocalVariable variable) {
        String init = variable.initialValue;
        return variable.type + " " + variable.getName() + (init == null || init.trim().length() == 0 ? "" : " = " + init) + ";";
    }

    private static String nonNull(String code) {
        return code != null ? code : "";
    }
}
