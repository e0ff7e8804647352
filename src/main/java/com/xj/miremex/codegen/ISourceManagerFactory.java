package com.xj.miremex.codegen;

import com.xj.miremex.objectmodel.elements.Model;

/**
 * What the host asks of the plug-in: a source manager per model, and generation listeners.
 */
public interface ISourceManagerFactory
{
	ISourceManager newSourceManager(Model model);

	void registerGenerationListener(IGenerationListener listener);

	void unregisterGenerationListener(IGenerationListener listener);
}
