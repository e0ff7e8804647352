package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.compareruns.CompareRunsExperiment;

import java.util.List;

/**
 * Builds the Java source of a compare-runs experiment class as a single string: the simulation
 * experiment's skeleton without UI properties.
 */
public class CompareRunsGenerator extends AbstractExperimentGenerator implements CompareRunsWriter {
	
	protected final String baseClassName = "ExperimentCompareRuns";
	
	/**
	 * Returns a new compare-runs experiment generator that will output text with the given line
	 * separator.
	 */
	public static CompareRunsGenerator withLineSeparator(String _lineSeparatorOverride) {
		return withLineSeparator(_lineSeparatorOverride, CompareRunsGenerator::new);
	}
	
	/** {@inheritDoc} */
	@Override
	public String generate(CompareRunsExperiment experiment, final List<ISourceMarker> markers, final long flags)
	{
		SourceMarkerWriter marker = appendClassStart(experiment, markers, flags, baseClassName, false);
		appendCreateRootStart(marker, experiment.getActiveObjectClass());
		appendParameterValues(marker, experiment, experiment.getActiveObjectClass());
		appendCreateRootEnd(marker);
		appendSetupEngine(marker, experiment);
		return appendClassEnd(marker, experiment);
	}
}
