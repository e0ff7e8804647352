package com.miremex.ui;

import com.xj.miremex.engine.elements.ModelElementDescriptor;

import java.util.Collections;
import java.util.List;

/**
 * The run configuration of one active object class: the descriptors of its variables, stocks and
 * flows, and the embedded objects whose variables its connectors reach, with their dotted paths.
 * The generated class carries it. Outside generation mode 1 the configuration is empty.
 */
public class ModelRunConfig {

	private final List<ModelElementDescriptor> descriptors;
	private final List<EmbeddedObjectDescriptor> embeddedPaths;

	ModelRunConfig(List<ModelElementDescriptor> descriptors, List<EmbeddedObjectDescriptor> embeddedPaths) {
		this.descriptors = Collections.unmodifiableList(descriptors);
		this.embeddedPaths = embeddedPaths;
	}

	public static ModelRunConfig createEmpty() {
		return new ModelRunConfig(Collections.<ModelElementDescriptor>emptyList(), Collections.<EmbeddedObjectDescriptor>emptyList());
	}

	public List<ModelElementDescriptor> getDescriptors() {
		return descriptors;
	}

	public List<EmbeddedObjectDescriptor> getEmbeddedPaths() {
		return embeddedPaths;
	}
}
