/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IEngineClassPresenter.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.charts;

public interface IEngineClassPresenter {
    String getEngineShapeClassName();
}
