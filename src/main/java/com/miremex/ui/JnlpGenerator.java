/*
 * Builds a JNLP launch document for a model experiment as one string by appending fixed XML
 * fragments, held in instance fields, around values read from the model and experiment. generate
 * checks its argument and delegates to buildJnlp, which first collects the jar list and then
 * writes the information, resources and applet-desc sections in that order. Every fragment uses a
 * line separator fixed once per instance, either the platform property or an override set through
 * withLineSeparator.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.modelexport.IAppletJnlpGenerator;
import com.xj.miremex.objectmodel.elements.ClassPathEntry;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.IExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.objectmodel.support.ClassPathManager;
import com.xj.miremex.util.ErrorHandlingUtils;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JnlpGenerator implements IAppletJnlpGenerator {

	/**
	 * Non-null only during the one construction inside withLineSeparator; null means the platform
	 * separator applies.
	 */
	protected static String overrideLineSeparator;

	/**
	 * With line separator to use instead of default platform-specific line separator.
	 */
	public static synchronized JnlpGenerator withLineSeparator(String newValue) {
		overrideLineSeparator = newValue;
		JnlpGenerator g = new JnlpGenerator();
		overrideLineSeparator = null;
		return g;
	}

	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return overrideLineSeparator == null ? System.getProperties().getProperty("line.separator") : overrideLineSeparator;
	}

	/**
	 * Declared before the markup fragments because their initializers concatenate it.
	 */
	public final String lineSeparator = currentLineSeparator();
	/**
	 * The fragments below are appended in a fixed order in buildJnlp, each ending where the next
	 * value is inserted, so changing the order of appends breaks the XML.
	 */
	protected final String xmlPrologue =
			"<?xml version=\"1.0\" encoding=\"utf-8\"?>" + lineSeparator +
			"<jnlp>" + lineSeparator +
			"	<information>" + lineSeparator +
			"		<title><![CDATA["; // Followed by the title
	protected final String titleEnd =
			"]]></title>" + lineSeparator +
			"		<vendor>Example Vendor</vendor>" + lineSeparator +
			"		<homepage href=\"http://vendor.example/\"/>" + lineSeparator +
			"		<description><![CDATA[";

	protected final String shortDescriptionStart =
			"]]></description>" + lineSeparator +
			"		<description kind=\"short\"><![CDATA["; // Followed by the short description
	protected final String resourcesHeader =
			"]]></description>" + lineSeparator +
			"		<offline-allowed/>" + lineSeparator +
			"	</information>" + lineSeparator +
			lineSeparator +
			"	<resources>" + lineSeparator +
			"		<j2se href=\"http://java.sun.com/products/autodl/j2se\" version=\"1.6+\" max-heap-size=\""; // followed by size like 512
	protected final String heapAndPropertyPart =
			"m\"/>" + lineSeparator +
			"		<property name=\"sun.java2d.noddraw\" value=\"true\"/>" + lineSeparator +
			"		<jar href=\"";
	protected final String mainJarSuffix = "\" main=\"true\"/>"; // Model jar always has main="true"
	protected final String jarElementPrefix = lineSeparator + "		<jar href=\""; // Followed by a jar file like "lib/poi.jar"
	protected final String jarElementSuffix = "\"/>"; // jarElementPrefix+element+jarElementSuffix
	protected final String joglExtensionPrefix = lineSeparator + "		<extension name=\"jogl-all-awt\" href=\""; // Followed by the JOGL directory
	protected final String resourcesClose = "jogl.jnlp\"/>" + lineSeparator + // Close the extension tag, then close resources element
			"	</resources>" + lineSeparator;
	protected final String appletDescPrefix = lineSeparator + "	<applet-desc name=\""; // Followed by model name and experiment name
	protected final String mainClassPrefix = "\"" + lineSeparator + "		main-class=\""; // Followed by package name and experiment class name
	protected final String packageSeparator = "."; // Between package name and experiment class name
	protected final String appletClassEnd = "$Applet\"" + lineSeparator + "		width=\""; // Followed by applet width
	protected final String appletHeightPrefix = "\"" + lineSeparator + "		height=\""; // Followed by applet height
	protected final String appletDescClose =
			"\">" + lineSeparator +
			"	</applet-desc>" + lineSeparator +
			"</jnlp>";
	protected final String lineEnd = lineSeparator;

	@Override
	public String generate(IExperiment experiment, List<String> additionalJars, String codebase) {
		// additionalJars must also be non-null, since buildJnlp copies it with addAll.
		if (experiment == null) {
			throw new IllegalArgumentException("Experiment must be not null");
		}
		return buildJnlp(experiment, additionalJars, codebase);
	}

	private String buildJnlp(IExperiment experiment, List<String> additionalJars, String codebase) {
		StringBuffer result = new StringBuffer();
		Model model = experiment.getModel();
		String optQuestJar = "OptQuest.jar";
		String modelJarName = "model.jar";
		boolean isOptimization = experiment instanceof OptimizationExperiment;
		// Jar order is caller extras, the optimizer jar for optimization experiments, resolved
		// libraries, class path entries, then spreadsheet jars; duplicates are kept.
		List<String> jars = new ArrayList<String>();
		jars.addAll(additionalJars);
		if (isOptimization) {
			jars.add("lib/" + optQuestJar);
		}
		for (LibraryReference reference : model.getRequiredLibraries()) {
			// Unresolved library references are skipped; resolved ones contribute only their file
			// name under lib/.
			if (reference.isResolved()) {
				jars.add("lib/" + new File(reference.getLibrary().getLibraryFile()).getName());
			}
		}
		// Imported folders keep their location as given, other folders use a canonical absolute
		// path, and files shrink to their name under lib/; a failure on one entry, such as an
		// IOException from getCanonicalPath, is logged and that entry left out.
		for (ClassPathEntry entry : model.getClassPathEntries()) {
			try {
				if (entry.isFolder()) {
					if (entry.isImported()) {
						jars.add(entry.getLocation());
					} else {
						jars.add(new File(entry.getLocation()).getCanonicalPath());
					}
				} else {
					jars.add("lib/" + new File(entry.getLocation()).getName());
				}
			} catch (Exception e) {
				ErrorHandlingUtils.log(Activator.getDefault(), e);
			}
		}
		if (ModelUtilities.containsExcelFile(model)) {
			for (String file : ClassPathManager.POI_JARS) {
				jars.add("lib/" + file);
			}
		}
		// For model Demo and experiment Run this gives "Demo - Run", used as both title and long
		// description.
		String name = model.getName() + " - " + experiment.getName();
		result.append(xmlPrologue);
		result.append(name);
		result.append(titleEnd);
		result.append(name);
		result.append(shortDescriptionStart);
		// The short description falls back to the model name when the model has none.
		result.append(model.getDescription()!=null?model.getDescription():model.getName());
		result.append(resourcesHeader);
		// The appended fragment adds an m, so 512 yields max-heap-size="512m".
		result.append(experiment.getMaximumMemory());
		result.append(heapAndPropertyPart);
		result.append(modelJarName);
		result.append(mainJarSuffix);
		for (String jar : jars) {
			result.append(this.jarElementPrefix);
			result.append(jar);
			result.append(this.jarElementSuffix);
		}
		result.append(this.joglExtensionPrefix);
		result.append(CodegenUtils.JOGL_LIB_DIR);
		result.append(this.resourcesClose);

		// The applet area is the experiment frame plus the toolbar; a 640 by 480 frame with a 0 by
		// 40 toolbar gives width 640 and height 520 after rounding.
		Dimension toolbarSize = CodegenUtils.getToolBarDimension();
		int experimentAppletWidth = (int) Math.round(((Experiment) experiment).getFrame().getWidth() + toolbarSize.width);
		int experimentAppletHeight = (int) Math.round(((Experiment) experiment).getFrame().getHeight() + toolbarSize.height);

		result.append(this.appletDescPrefix);
		// Double quotes become single quotes because the name sits inside a double-quoted
		// attribute, unlike the title, which is in CDATA.
		result.append(name.replace('"', '\''));
		result.append(this.mainClassPrefix);
		// The main class is package, dot, experiment name and $Applet, for example
		// com.demo.Run$Applet.
		result.append(model.getJavaPackageName());
		result.append(this.packageSeparator);
		result.append(experiment.getName());
		result.append(this.appletClassEnd);
		result.append(experimentAppletWidth);
		result.append(this.appletHeightPrefix);
		result.append(experimentAppletHeight);
		result.append(this.appletDescClose);
		// The document ends with a line separator after the closing jnlp tag.
		result.append(this.lineEnd);
		return result.toString();
	}
}
