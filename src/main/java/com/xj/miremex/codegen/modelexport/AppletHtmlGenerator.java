/*
 * Produces the applet HTML page by passing every argument unchanged to a single
 * ExperimentAppletHtmlGenerator created with this object, adding no logic of its own.
 */
package com.xj.miremex.codegen.modelexport;

import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.miremex.ui.ExperimentAppletHtmlGenerator;

import java.util.List;

public class AppletHtmlGenerator implements IAppletHtmlGenerator
{
	private final IAppletHtmlGenerator generator = new ExperimentAppletHtmlGenerator();

	@Override
	public String generate(IExperiment experiment, List<String> jarPaths, boolean useAppletLauncher, String encoding)
	{
		return generator.generate(experiment, jarPaths, useAppletLauncher, encoding);
	}
}
