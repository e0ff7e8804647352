/*
 * Declares one operation that renders a compare-runs experiment into a String, given source
 * markers and a flags value.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.compareruns.CompareRunsExperiment;

import java.util.List;

public interface CompareRunsWriter
{
    String generate(CompareRunsExperiment experiment, List<ISourceMarker> markers, long flags);
}
