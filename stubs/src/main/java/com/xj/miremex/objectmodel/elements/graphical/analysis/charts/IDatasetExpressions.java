/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IDatasetExpressions.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;

public interface IDatasetExpressions {
    List<ColoredExpression> getDatasetExpressions();
    int indexOf(ColoredExpression p0);
}
