/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.util.ActionChartPresentationUtils.
 */
package com.xj.miremex.objectmodel.elements.util;

import com.xj.miremex.objectmodel.elements.graphical.action.AbstractActionElement;
import com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ForLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable;
import com.xj.miremex.objectmodel.elements.graphical.action.WhileLoop;

public class ActionChartPresentationUtils {
    /** The comment shown in place of a block's text: a block comment, its line breaks kept. */
    public static String breakCommentString(AbstractActionElement p0) {
        return "/* " + p0.getComment().replace("*/", "* /") + " */";
    }
    public static String getDoWhileLoopText(DoWhileLoop p0) {
        return p0.getConditionCode();
    }
    /** The text between the parentheses of a for statement: "int i = 0; i < n; i++". */
    public static String getForLoopText(ForLoop p0) {
        return p0.getInitializationCode() + "; " + p0.getConditionCode() + "; " + p0.getIncrementCode();
    }
    public static String getWhileLoopText(WhileLoop p0) {
        return p0.getConditionCode();
    }
    /** The declaration without its semicolon: "int i = 0", or "int i" without an initial value. */
    public static String processLocalVariableText(LocalVariable p0) {
        String text = p0.getType() + " " + p0.getName();
        return p0.getInitialValue() == null || p0.getInitialValue().isEmpty() ? text : text + " = " + p0.getInitialValue();
    }
}
