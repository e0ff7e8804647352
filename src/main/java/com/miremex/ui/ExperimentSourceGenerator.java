/*
 * Declares a single service that turns a parameter-variation experiment into generated source
 * text, using option bits and appending source markers to the caller's list.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperiment;

import java.util.List;

/**
 * Defines the generation service for experiment classes
 */
public interface ExperimentSourceGenerator {
	public String generateExperimentSource(ParamVariationExperiment experiment, List<ISourceMarker> markers, long generationOptions);

}
