package com.xj.miremex.codegen;

import com.xj.miremex.codegen.markup.JavaResource;

/**
 * Told before a generated source replaces the contents of its resource and after it is saved.
 */
public interface IGenerationListener
{
	void beforeGenerate(JavaResource resource, int generationMode);

	void afterGenerate(JavaResource resource, int generationMode);
}
