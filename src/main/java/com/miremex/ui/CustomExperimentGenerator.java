package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.CustomExperiment;

import java.util.List;

/**
 * Generates application for CustomExperiment
 */
public interface CustomExperimentGenerator {

	/**
	 * @param experiment is not null
	 * @param markers list of source markers
	 */
	String generate(CustomExperiment experiment, List<ISourceMarker> markers, long flags);

}
