/*
 * Produces JNLP text by forwarding the experiment, jar paths and codebase unchanged to one
 * JnlpGenerator instance held in a field.
 */
package com.xj.miremex.codegen.modelexport;

import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.miremex.ui.JnlpGenerator;

import java.util.List;

public class AppletJnlpGenerator implements IAppletJnlpGenerator
{
	private final IAppletJnlpGenerator generator = new JnlpGenerator();

	@Override
	public String generate(IExperiment experiment, List<String> jarPaths, String codebase)
	{
		return generator.generate(experiment, jarPaths, codebase);
	}
}
