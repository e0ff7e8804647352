package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.options.OptionsList;

import java.util.List;

/**
 * Defines the generation service for model classes
 */
public interface ModelSourceGenerator {
	
	/**
	 * @param model model to generate code for
	 * @param options 
	 * @param markers 
	 * @return generated file content as string
	 */
	public String generateModelSource(Model model, OptionsList options, List<ISourceMarker> markers, long generationOptions);

}
