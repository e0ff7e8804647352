package com.xj.miremex.codegen;

import com.xj.miremex.objectmodel.elements.Model;

/**
 * The factory for the source manager.
 */
public class SourceManagerFactory implements ISourceManagerFactory
{

	/**
	 * The log buffer length passed to every new source manager.
	 */
	private final long logBufferLength;

	public SourceManagerFactory(long logBufferLength)
	{
		this.logBufferLength = logBufferLength;
	}

	/**
	 * Every manager gets the same log buffer length given to this factory; its mode starts at 0.
	 */
	public ISourceManager newSourceManager(Model model)
	{
		SourceManager.setLogBufferLength((int) logBufferLength);
		return new SourceManager(model, 0);
	}

	/**
	 * Registration goes through a static SourceManager method, so it is not tied to this factory
	 * instance.
	 */
	public void registerGenerationListener(IGenerationListener listener)
	{
		SourceManager.registerGenerationListener(listener);
	}

	public void unregisterGenerationListener(IGenerationListener listener)
	{
		SourceManager.unregisterGenerationListener(listener);
	}
}
