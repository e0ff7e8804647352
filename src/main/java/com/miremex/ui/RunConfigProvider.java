package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.ActiveObjectClass;

/**
 * Made once per generation pass in mode 1 and shared by all classes of the pass, so the embedded
 * paths of a class are computed once, also when other classes embed it.
 */
public class RunConfigProvider {

	private final EmbeddedPathCache embeddedPathCache = new EmbeddedPathCache();

	private final VariableDescriptorFactory descriptorFactory = new VariableDescriptorFactory();

	public ModelRunConfig getRunConfig(ActiveObjectClass aoc) {
		return new ModelRunConfig(descriptorFactory.describeActiveObjectClass(aoc, null), embeddedPathCache.getEmbeddedPaths(aoc));
	}
}
