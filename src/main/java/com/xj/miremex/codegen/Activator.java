/*
 * Plug-in activator that keeps the running instance in a static field. The constructor sets it,
 * stop clears it before the superclass shuts down, and getDefault returns it, or null once
 * stopped.
 */
package com.xj.miremex.codegen;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator.
 */
public class Activator extends Plugin
{

	/**
	 * The plug-in id.
	 */
	public static final String PLUGIN_ID = "com.xj.miremex.codegen";

	/**
	 * The default instance.
	 */
	private static Activator instance;

	public Activator()
	{
		instance = this;
	}

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		instance = null;
		super.stop(context);
	}

	public static Activator getDefault()
	{
		return instance;
	}
}
