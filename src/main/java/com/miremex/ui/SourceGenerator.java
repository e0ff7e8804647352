package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.JavaClass;
import com.xj.miremex.objectmodel.elements.Model;

import java.util.List;

/**
 * Generates java source files from model.
 * 
 * 
 */
public interface SourceGenerator {

	/**
	 * Generates model java source of a class.
	 * 
	 * @param model
	 *            a model to generate source from.
	 * @param clazz
	 *            required java class.
	 * @param markers
	 *            list of markers in the model.
	 * @return model java source.
	 */
	public String generateSource(Model model, JavaClass clazz,
			List<ISourceMarker> markers, long flags);

}
