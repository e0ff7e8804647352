package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.options.OptionsList;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.references.ModelReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The package line and the imports of a generated class, as ExperimentCodeGenerator writes them:
 * the default imports, the standard imports, the packages of the resolved libraries and required
 * models, HyperArrays when the model has dimensions, and the options lists. The agent class and
 * the experiment classes share it.
 */
class PackageImportsWriter {
	
	/**
	 * Read only by the initializer of lineSeparator while an instance is being constructed.
	 * withLineSeparator sets it for one construction and clears it again.
	 */
	protected static String lineSeparatorOverride;
	
	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/**
	 * Every later field that uses lineSeparator must stay declared below this one, because field
	 * initializers run in textual order.
	 */
	public final String lineSeparator = currentLineSeparator();

	protected final String packageKeyword = "package ";
	
	protected final String packageStatementEnd = ";" + lineSeparator;
	
	protected final String importPrefix = lineSeparator + "import ";
	
	protected final String statementEnd = ";";
	
	protected final String standardImports = lineSeparator + 
			lineSeparator + 
			"import static java.lang.Math.*;" + lineSeparator + 
			"import static com.xj.miremex.engine.UtilitiesArray.*;" + lineSeparator + 
			"import static com.xj.miremex.engine.presentation.UtilitiesColor.*;" + lineSeparator + 
			"import static com.xj.miremex.engine.presentation.UtilitiesDrawing.*;" + lineSeparator +
			"import static com.xj.miremex.engine.HyperArray.*;" + lineSeparator +
			lineSeparator +
			"import com.xj.miremex.engine.*;" + lineSeparator +
			"import com.xj.miremex.engine.analysis.*;" + lineSeparator +
			"import com.xj.miremex.engine.connectivity.*;" + lineSeparator +
			"import com.xj.miremex.engine.markup.*;" + lineSeparator +
			"import com.xj.miremex.engine.presentation.*;" + lineSeparator;
	
	protected final String libraryImportPrefix = lineSeparator + "import ";
	
	protected final String wildcardImportSuffix = ".*;";
	
	protected final String lineAfterLibraryImports = lineSeparator;
	
	protected final String modelImportPrefix = lineSeparator + "import ";
	
	protected final String modelImportSuffix = ".*;";
	
	protected final String lineAfterModelImports = lineSeparator;
	
	protected final String staticImportPrefix = lineSeparator + "import static ";
	
	protected final String hyperArraysImportSuffix = ".HyperArrays.*;" + lineSeparator;
	
	protected final String optionsImportPrefix = lineSeparator + "import static ";
	
	protected final String dot = ".";
	
	protected final String wildcardSuffix = ".*;";
	
	protected final String lineAfterOptionsImports = lineSeparator;
	
	/**
	 * Returns a new writer that will output text with the given line separator.
	 */
	static synchronized PackageImportsWriter withLineSeparator(String _lineSeparatorOverride) {
		// Set, construct, then reset inside one synchronized method, as ExperimentCodeGenerator
		// does.
		lineSeparatorOverride = _lineSeparatorOverride;
		PackageImportsWriter result = new PackageImportsWriter();
		lineSeparatorOverride = null;
		return result;
	}
	
	/**
	 * Appends the package line and the imports of the class named className. The library, model
	 * and options-list imports are blocks, each with the line after it, that are dropped again
	 * when nothing was imported in them.
	 */
	void append(StringBuffer sb, Model model, String className)
	{
		sb.append(packageKeyword);
		sb.append(model.getJavaPackageName());
		sb.append(packageStatementEnd);
		
		// Copied into an ArrayList because the checks below may append entries.
		List<String> defaultImports = new ArrayList<String>(Arrays.asList(
				"java.io.Serializable",
				"java.sql.Connection",
				"java.sql.SQLException",
				"java.util.ArrayDeque",
				"java.util.ArrayList",
				"java.util.Arrays",
				"java.util.Calendar",
				"java.util.Collection",
				"java.util.Collections",
				"java.util.Comparator",
				"java.util.Currency",
				"java.util.Date",
				"java.util.Enumeration",
				"java.util.HashMap",
				"java.util.HashSet",
				"java.util.Hashtable",
				"java.util.Iterator",
				"java.util.LinkedHashMap",
				"java.util.LinkedHashSet",
				"java.util.LinkedList",
				"java.util.List",
				"java.util.ListIterator",
				"java.util.Locale",
				"java.util.Map",
				"java.util.PriorityQueue",
				"java.util.Random",
				"java.util.Set",
				"java.util.SortedMap",
				"java.util.SortedSet",
				"java.util.Stack",
				"java.util.Timer",
				"java.util.TreeMap",
				"java.util.TreeSet",
				"java.util.Vector",
				"java.awt.Color",
				"java.awt.Font",
				"java.awt.Graphics2D",
				"java.awt.geom.AffineTransform",
				"com.xj.miremex.engine.connectivity.ResultSet",
				"com.xj.miremex.engine.connectivity.Statement"
				));
		
		if (! CodegenUtils.isPackageAvailable(model, "com.xj.miremex.libraries.enterprise")) {
			defaultImports.add("com.xj.miremex.engine.markup.Network");
			defaultImports.add("com.xj.miremex.engine.Position");
		}
		
		if (! CodegenUtils.isPackageAvailable(model, "com.xj.miremex.libraries.pedestrian6")) {
			defaultImports.add("com.xj.miremex.engine.markup.PedFlowStatistics");
			defaultImports.add("com.xj.miremex.engine.markup.DensityMap");
		}
		
		for (String defaultImport : defaultImports)
		{
			// For example, a class named "Timer" does not import java.util.Timer.
			if (defaultImport.substring(defaultImport.lastIndexOf('.') + 1).equals(className)) // skip imports whose simple name clashes
				continue;
			sb.append(importPrefix);
			sb.append(defaultImport);
			sb.append(statementEnd);
		}
		
		sb.append(standardImports);

		int blockStart = sb.length();
		boolean blockHasContent = false;
		for (LibraryReference library : model.getRequiredLibraries()) 
			if (library.isResolved())
			{
				blockHasContent = true;
				sb.append(libraryImportPrefix);
				sb.append(library.getLibrary().getJavaPackageName());
				sb.append(wildcardImportSuffix);
			}
		sb.append(lineAfterLibraryImports);
		endBlock(sb, blockStart, blockHasContent);

		blockStart = sb.length();
		blockHasContent = false;
		for (ModelReference modelRef : model.getRequiredModels()) 
			if (modelRef.isResolved())
			{
				blockHasContent = true;
				sb.append(modelImportPrefix);
				sb.append(modelRef.getModel().getJavaPackageName());
				sb.append(modelImportSuffix);
			}
		sb.append(lineAfterModelImports);
		endBlock(sb, blockStart, blockHasContent);
		
		if (CodegenUtils.containsIncludedElement(model.getDimensions()))
		{
			sb.append(staticImportPrefix);
			sb.append(model.getJavaPackageName());
			sb.append(hyperArraysImportSuffix);
		}

		blockStart = sb.length();
		blockHasContent = false;
		for (OptionsList optionsList : model.getOptionsLists())
			if (! optionsList.isExcludeFromBuild())
			{
				blockHasContent = true;
				sb.append(optionsImportPrefix);
				sb.append(model.getJavaPackageName());
				sb.append(dot);
				sb.append(optionsList.getName());
				sb.append(wildcardSuffix);
			}
		sb.append(lineAfterOptionsImports);
		endBlock(sb, blockStart, blockHasContent);
	}
	
	/** Drops everything written since blockStart unless the block has content. */
	private static void endBlock(StringBuffer sb, int blockStart, boolean blockHasContent)
	{
		if (! blockHasContent)
			sb.delete(blockStart, sb.length());
	}
}
