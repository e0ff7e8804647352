/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IDatasetExpressions.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

import java.util.*;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;

public interface IDatasetExpressions {
    List<? extends ColoredExpression> getDatasetExpressions();
    default int indexOf(ColoredExpression p0) {
        return getDatasetExpressions().indexOf(p0);
    }
}
