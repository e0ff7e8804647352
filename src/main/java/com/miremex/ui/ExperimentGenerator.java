package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;

import java.util.List;

/**
 * Builds the Java source of a simulation experiment class as a single string: the root created
 * with the experiment's parameter values, the engine set-up, the UI properties, main() and the
 * Applet class. User-entered values are recorded as source markers.
 */
public class ExperimentGenerator extends AbstractExperimentGenerator {
	
	protected final String baseClassName = "ExperimentSimulation";
	
	/**
	 * Returns a new simulation experiment generator that will output text with the given line
	 * separator.
	 */
	public static ExperimentGenerator withLineSeparator(String _lineSeparatorOverride) {
		return withLineSeparator(_lineSeparatorOverride, ExperimentGenerator::new);
	}
	
	public String generate(SimulationExperiment experiment, final List<ISourceMarker> markers, final long flags)
	{
		SourceMarkerWriter marker = appendClassStart(experiment, markers, flags, baseClassName, true);
		appendCreateRootStart(marker, experiment.getActiveObjectClass());
		appendParameterValues(marker, experiment, experiment.getActiveObjectClass());
		appendCreateRootEnd(marker);
		appendSetupEngine(marker, experiment);
		return appendClassEnd(marker, experiment);
	}
}
