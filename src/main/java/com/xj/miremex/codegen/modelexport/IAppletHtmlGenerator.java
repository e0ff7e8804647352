package com.xj.miremex.codegen.modelexport;

import com.xj.miremex.objectmodel.elements.experiment.IExperiment;

import java.util.List;

/**
 * Generates the html for the applet.
 */
public interface IAppletHtmlGenerator {

	/**
	 * Generates the html page for the applet.
	 *
	 * @param experiment
	 * @param jarPaths
	 * @param useAppletLauncher
	 * @param encoding
	 * @return The html for the applet.
	 */
	public String generate(IExperiment experiment, List<String> jarPaths, boolean useAppletLauncher, String encoding);

}
