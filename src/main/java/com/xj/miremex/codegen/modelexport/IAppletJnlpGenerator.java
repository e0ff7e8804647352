package com.xj.miremex.codegen.modelexport;

import com.xj.miremex.objectmodel.elements.experiment.IExperiment;

import java.util.List;

/**
 * Generates JNLP specification for experiments.
 */
public interface IAppletJnlpGenerator {
	/**
	 * Generates a JNLP.
	 *
	 * @param experiment
	 * @param resourcePaths
	 * @param codebase
	 * @return The JNLP text.
	 */
	public String generate(IExperiment experiment, List<String> resourcePaths, String codebase);
}
