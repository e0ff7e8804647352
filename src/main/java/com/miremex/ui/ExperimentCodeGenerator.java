/*
 * Builds the complete Java source text for a custom experiment class into one buffer, in a fixed
 * order: package, imports, class header, constructor, run(), engine setup, additional code and,
 * for some flags, a main method. Every fragment comes from final string fields built from one line
 * separator, so the whole output uses a single separator. A local writer class shares that buffer:
 * it records source markers around user-written code so positions in the output can be traced back
 * to model elements, and it removes import groups that end up with no entries. The flags argument
 * decides whether main is emitted and supplies the number passed to setVMethods.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.CustomExperiment;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.options.OptionsList;
import com.xj.miremex.objectmodel.elements.references.LibraryReference;
import com.xj.miremex.objectmodel.elements.references.ModelReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExperimentCodeGenerator extends CodeGeneratorBase implements CustomExperimentGenerator {
	
	/**
	 * Non-null only while withLineSeparator is constructing an instance; a plain construction
	 * outside that window reads the system line separator instead.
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
	 * Field initializers run in textual order, so this must stay declared before every field below
	 * that concatenates lineSeparator; moved lower, those fields would see null and embed the text
	 * "null".
	 */
	public final String lineSeparator = currentLineSeparator();

	protected final String emptyText = "";
	
	/**
	 * Every field from here on is either a fixed literal or built from lineSeparator, so a
	 * generator made with "\r\n" emits "\r\n" throughout.
	 */
	protected final String lineBeforeJavadoc = lineSeparator;
	
	protected final String javadocOpen = "/**";
	
	protected final String lineAfterJavadocOpen = lineSeparator;
	
	protected final String javadocLinePrefix = " * ";
	
	protected final String lineAfterJavadocLine = lineSeparator;
	
	protected final String javadocClose = " */ ";
	
	protected final String lineAfterJavadocClose = lineSeparator;
	
	protected final String lineAfterAnnotation = lineSeparator;
	
	protected final String serialVersionUidPrefix = "private static final long serialVersionUID = ";
	
	protected final String serialVersionUidSuffix = "L;";
	
	protected final String lineAfterSerialVersionUid = lineSeparator;
	
	protected final String genericOpen = "<";
	
	protected final String lineAfterGenericOpen = lineSeparator;
	
	protected final String space = " ";
	
	protected final String genericClose = ">";
	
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
	
	protected final String optimizationImports = lineSeparator +
			"import static com.xj.miremex.engine.ExperimentOptimization.createOptimization;" + lineSeparator + 
			"import static com.xj.miremex.engine.Utilities.*;" + lineSeparator;
	
	protected final String lineBeforeImportText = lineSeparator;
	
	protected final String singleSpace = " ";
	
	protected final String lineAfterImportText = lineSeparator;
	
	protected final String lineBeforeClassDeclaration = lineSeparator;
	
	protected final String publicClassPrefix = lineSeparator + "public class ";
	
	protected final String classExtendsSuffix = " extends ExperimentCustom {" + lineSeparator;
	
	protected final String memberIndent = lineSeparator + "  ";
	
	protected final String commandLineArgsDeclaration = lineSeparator +
			"  public static String[] COMMAND_LINE_ARGUMENTS_xjal = new String[0];" + lineSeparator + 
			"  {" + lineSeparator +
			"    setCommandLineArguments_xjal( COMMAND_LINE_ARGUMENTS_xjal );" + lineSeparator + 
			"  }" + lineSeparator +
			lineSeparator +
			"  /**" + lineSeparator +
			"   * ";
	
	protected final String parentExperimentDocPrefix = lineSeparator + "   * @param parentExperiment ";
	
	protected final String constructorPrefix = lineSeparator + "   */" + lineSeparator + "  public ";
	
	/**
	 * Holds the end of the constructor signature, its body calling super, and the opening of an
	 * overriding run() that the experiment code then fills.
	 */
	protected final String constructorBodyAndRunHeader = "( Object parentExperiment ) {"
			+ lineSeparator + "    super( parentExperiment );" + lineSeparator + "  }"
			+ lineSeparator + "  " + lineSeparator + "  @Override" + lineSeparator
			+ "  public void run() {";
	
	protected final String lineBeforeCustomCode = lineSeparator;
	
	protected final String singleSpaceAfterCode = " ";
	
	protected final String runMethodClose = lineSeparator + "  }" + lineSeparator + "  " + lineSeparator + "  @Override";
	
	protected final String memberIndentAfterRun = lineSeparator + "  ";
	
	protected final String setupEngineHeader = lineSeparator + "  public void setupEngine_xjal(Engine engine) {";
	
	protected final String setupEngineTolerances = lineSeparator +
			"    engine.setATOL( 1E-6 );" + lineSeparator + 
			"    engine.setRTOL( 1E-6 );" + lineSeparator + 
			"    engine.setTTOL( 1E-3 );" + lineSeparator + 
			"    engine.setHTOL( 1E-2 );";
	
	protected final String setVMethodsPrefix = lineSeparator + "    engine.setVMethods( ";
	
	protected final String setVMethodsSuffix = " );" + lineSeparator + "  }" + lineSeparator + "  ";
	
	protected final String lineCommentPrefix = lineSeparator + "  // ";
	
	protected final String lineBeforeAdditionalCode = lineSeparator;
	
	protected final String singleSpaceAfterAdditionalCode = " ";
	
	protected final String additionalCodeCommentPrefix = lineSeparator + "  // ";
	
	protected final String lineAfterAdditionalCode = lineSeparator;
	
	protected final String memberIndentBeforeMain = lineSeparator + "  ";
	
	protected final String memberIndentMain = lineSeparator + "  ";
	
	protected final String mainMethodHeader = lineSeparator +
			"  public static void main(String[] args) {" + lineSeparator +
			"    COMMAND_LINE_ARGUMENTS_xjal = args;" + lineSeparator + 
			"    prepareBeforeExperimentStart_xjal( ";
	
	protected final String classLiteralSuffix = ".class );";
	
	protected final String indent = lineSeparator + "    ";
	
	protected final String exInstancePrefix = " ex = new ";
	
	protected final String exRunSuffix =
			"(null);" + lineSeparator + 
			"    ex.setCommandLineArguments_xjal( args );" + lineSeparator +
			"    ex.run();" + lineSeparator +
			"  }";
	
	protected final String closingBrace = lineSeparator + "}";
	
	protected final String finalNewline = lineSeparator;
	
	/**
	 * Returns a new custom experiment generator that will output text with the given line separator.
	 */
	public static synchronized ExperimentCodeGenerator withLineSeparator(String _lineSeparatorOverride) {
		// The constructor runs while this thread still holds the class lock; currentLineSeparator
		// locks the same monitor, which Java allows re-entrantly, so it reads this value. Passing
		// null here falls back to the system separator.
		lineSeparatorOverride = _lineSeparatorOverride;
		ExperimentCodeGenerator result = new ExperimentCodeGenerator();
		// Cleared before returning so later constructions do not inherit the override.
		lineSeparatorOverride = null;
		return result;
	}
	
	@Override
	protected String getLineSeparator() {
		return lineSeparator;
	}
	
	/** {@inheritDoc} */
	@Override
	public String generate(CustomExperiment experiment, final List<ISourceMarker> markers, final long flags)
	{
		// Shared by the local writer class below, which both appends to it and deletes from it;
		// all marker offsets are indexes into this buffer.
		final StringBuffer sb = new StringBuffer();

		final Model model = experiment.getModel();

		final String className = CodegenUtils.nameOf(experiment);

		// Tracks one open marker at a time and one deletable block at a time; begin/end and
		// startBlock/endBlock must be paired in that order.
		class SourceMarkerWriter //-----------------------------------------------------------------------------------
		{
			AbstractModelElement currentElement = null;
			String markerName;
			int markerStart;
			int blockStart = 0;
			boolean blockHasContent = false;
	
			void begin (AbstractModelElement source, String name)
			{
				currentElement = source;
				markerName = name;
				// Points at the last character of the separator the caller appends next. With
				// length 100 and "\n" the start is 100, the newline itself; with "\r\n" it is 101,
				// the "\n".
				markerStart = sb.length() + lineSeparator.length() - 1;
			}
			
			void end()
			{
				if (currentElement != null)
					markers.add(new SourceMarker(currentElement, markerName, markerStart, sb.length() - markerStart));
				else
					throw new IllegalStateException("endMarker without beginMarker");
				// Reset so a second end() without a new begin() throws.
				currentElement = null;
			}
			
			void startBlock()
			{
				blockStart = sb.length();
				blockHasContent = false;
			}

			void markContent() {blockHasContent = true;}
	
			// drops everything written since the block start unless content was marked
			boolean endBlock()
			{
				boolean result = blockHasContent;
				if (! blockHasContent)
					sb.delete(blockStart, sb.length());
				// Restarts the block at the current end, so the next group of imports forms its
				// own block without an explicit startBlock call.
				startBlock();
				return result;
			}

			void writeSerialVersionUid( AbstractModelElement element, int level, boolean restoreLine, boolean newLine)
			{
				// Writes only when flag bit 4 or bit 8 is set; otherwise it appends nothing, not
				// even indentation.
				if ( (flags & 4L) == 4L
						|| (flags & 8L) == 8L
							) {
					// restoreLine adds indentation first, for callers positioned at the start of a
					// line that is not yet indented.
					if (restoreLine) {
						sb.append(CodegenUtils.getIndentString(level));
					}
					sb.append(lineBeforeJavadoc);
					sb.append(CodegenUtils.getIndentString(level));
					sb.append(javadocOpen);
					sb.append(lineAfterJavadocOpen);
					sb.append(CodegenUtils.getIndentString(level));
					sb.append(javadocLinePrefix);
					sb.append(CodeTemplates.serialVersionUidComment);
					sb.append(lineAfterJavadocLine);
					sb.append(CodegenUtils.getIndentString(level));
					sb.append(javadocClose);
					sb.append(lineAfterJavadocClose);
					sb.append(CodegenUtils.getIndentString(level));
					sb.append("@MireMexInternalCodegenAPI");
					sb.append(lineAfterAnnotation);
					sb.append(CodegenUtils.getIndentString(level));
					sb.append(serialVersionUidPrefix);
					// The hash depends on the element and on the flags cast to int.
					sb.append(CodegenUtils.computeElementHash(element, (int) flags));
					sb.append(serialVersionUidSuffix);
					// newLine leaves the buffer at an indented fresh line, ready for the next
					// member.
					if (newLine) {
						sb.append(lineAfterSerialVersionUid);
						sb.append(CodegenUtils.getIndentString(level));
					}
				}
			}

			void writeEmbeddedObject(EmbeddedObject embObject) { writeEmbeddedObject(embObject, false /*markGenericParameters*/); }
			
			/**
			 * Generic arguments are written only when the reference is resolved, its class is
			 * generic and a substitute exists. With markGenericParameters the substitute gets its own marker.
			 */
			void writeEmbeddedObject(EmbeddedObject embObject, boolean markGenericParameters)
		    {
				sb.append(CodegenUtils.getQualifiedClassName(embObject.getAocReference(), model));
		        // Any of the three conditions failing leaves only the qualified class name, with
		        // no angle brackets.
		        if (embObject.getAocReference().isResolved()) if (embObject.getAocReference().getClassElement().isGeneric())
        			if (embObject.getGenericParametersSubstitute() != null)
        			{
        				sb.append(genericOpen);
        				if (markGenericParameters)
        				{
        					// The marker spans the separator written just after "<", the
        					// substitute text and the space, because begin places the start on
        					// that separator.
        					begin(embObject, "Generic Parameters Substitute");
        					sb.append(lineAfterGenericOpen);
        					sb.append(embObject.getGenericParametersSubstitute());
        					sb.append(space);
        					end();
        				}
        				else
        					sb.append(embObject.getGenericParametersSubstitute());
        				sb.append(genericClose);
        			}
		    }

			boolean isWritable(Object value, Object defaultValue)
			{
				// Null is never writable; in generation mode 1 a value equal to its default is
				// left out as well.
				return value != null && !(model.getGenerationMode() == 1 && defaultValue.equals(value));
			}
		}

		SourceMarkerWriter marker = new SourceMarkerWriter();
		
		sb.append(packageKeyword);
		sb.append(model.getJavaPackageName());
		sb.append(packageStatementEnd);
		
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
		
		// The engine's Network and Position are added to the default imports only when the
		// enterprise library package is unavailable to the model.
		if (! CodegenUtils.isPackageAvailable(model, "com.xj.miremex.libraries.enterprise")) {
			defaultImports.add("com.xj.miremex.engine.markup.Network");
			defaultImports.add("com.xj.miremex.engine.Position");
		}
		
		// Likewise, PedFlowStatistics and DensityMap are imported only when the pedestrian library
		// package is unavailable.
		if (! CodegenUtils.isPackageAvailable(model, "com.xj.miremex.libraries.pedestrian6")) {
			defaultImports.add("com.xj.miremex.engine.markup.PedFlowStatistics");
			defaultImports.add("com.xj.miremex.engine.markup.DensityMap");
		}
		
		for (String defaultImport : defaultImports)
		{
			// For example, if className is "Timer", java.util.Timer is not imported.
			if (defaultImport.substring(defaultImport.lastIndexOf('.') + 1).equals(className)) // skip imports whose simple name clashes
				continue;
			sb.append(importPrefix);
			sb.append(defaultImport);
			sb.append(statementEnd);
		}
		
		sb.append(standardImports);

		// Starts the library-import block; if no library reference is resolved, endBlock removes
		// the separator appended after the loop too, leaving no blank line.
		marker.startBlock();
		for (LibraryReference library : model.getRequiredLibraries()) 
			if (library.isResolved())
			{
				marker.markContent();
				sb.append(libraryImportPrefix);
				sb.append(library.getLibrary().getJavaPackageName());
				sb.append(wildcardImportSuffix);
			}
		sb.append(lineAfterLibraryImports);
		marker.endBlock();

		// This group is the block that the previous endBlock started; unresolved model references
		// are skipped and, with none left, the group is deleted again.
		for (ModelReference modelRef : model.getRequiredModels()) 
			if (modelRef.isResolved())
			{
				marker.markContent();
				sb.append(modelImportPrefix);
				sb.append(modelRef.getModel().getJavaPackageName());
				sb.append(modelImportSuffix);
			}
		sb.append(lineAfterModelImports);
		marker.endBlock();
		
		// Written outside any block, so it always stays once emitted, and it ends with its own
		// separator.
		if (CodegenUtils.containsIncludedElement(model.getDimensions()))
        {
			sb.append(staticImportPrefix);
			sb.append(model.getJavaPackageName());
			sb.append(hyperArraysImportSuffix);
        }

		// An explicit startBlock is needed here because the HyperArrays import was appended after
		// the last block restart and must not fall inside this deletable block.
		marker.startBlock();
		for (OptionsList optionsList : model.getOptionsLists())
			if (! optionsList.isExcludeFromBuild())
			{
				marker.markContent();
				sb.append(optionsImportPrefix);
				sb.append(model.getJavaPackageName());
				sb.append(dot);
				sb.append(optionsList.getName());
				sb.append(wildcardSuffix);
			}
		sb.append(lineAfterOptionsImports);
		marker.endBlock();
		
		sb.append(optimizationImports);

		if (experiment.getImportText() != null)
		{
			// The import text marker starts at the separator appended next and ends after the
			// space that follows the user text.
			marker.begin(experiment, "Import");
			sb.append(lineBeforeImportText);
			sb.append(experiment.getImportText());
			sb.append(singleSpace);
			marker.end();
			sb.append(lineAfterImportText);
		}
		
		sb.append(lineBeforeClassDeclaration);
		// Writes the experiment description at indentation level 0, before the class declaration.
		appendDescription(sb, experiment, 0);
		sb.append(publicClassPrefix);
		sb.append(experiment.getName());
		sb.append(classExtendsSuffix);
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(commandLineArgsDeclaration);
		sb.append(CodeTemplates.constructorJavadoc);
		sb.append(parentExperimentDocPrefix);
		sb.append(CodeTemplates.constructorParameterJavadoc);
		sb.append(constructorPrefix);
		sb.append(experiment.getName());
		sb.append(constructorBodyAndRunHeader);

		// With null code, run() is emitted with an empty body and no marker is added.
		if (experiment.getCode() != null)
		{
			marker.begin(experiment, "Custom Experiment Code");
			sb.append(lineBeforeCustomCode);
			sb.append(experiment.getCode());
			sb.append(singleSpaceAfterCode);
			marker.end();
		}

		sb.append(runMethodClose);

		sb.append(memberIndentAfterRun);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(setupEngineHeader);

		sb.append(setupEngineTolerances);
		
		// With flags 0x80000 or any higher bit set, the OR changes the value and generation stops;
		// this check has to come before the int cast below, which would otherwise silently drop
		// those high bits.
		if ((flags | 0x7FFFFL) != 0x7FFFFL) // flags must fit into the low 19 bits
			throw new IllegalStateException();
		sb.append(setVMethodsPrefix);
		// XORs the flags with a fixed constant; the result is written as a decimal literal
		// argument.
		sb.append(0x68435 ^ (int) flags); // value for setVMethods derived from the flags
		sb.append(setVMethodsSuffix);
		
		// The additional code is framed by two line comments from CodeTemplates, and only the code
		// between them is marked, not the comments.
		if (experiment.getAdditionalCode() != null)
		{
			sb.append(lineCommentPrefix);
			sb.append(CodeTemplates.additionalCodeStartComment);
			marker.begin(experiment, "Additional Code");
			sb.append(lineBeforeAdditionalCode);
			sb.append(experiment.getAdditionalCode());
			sb.append(singleSpaceAfterAdditionalCode);
			marker.end();
			sb.append(additionalCodeCommentPrefix);
			sb.append(CodeTemplates.additionalCodeEndComment);
			sb.append(lineAfterAdditionalCode);
		}
		
		// Same bit test as writeSerialVersionUid: main is generated only when flag bit 4 or bit 8
		// is set.
		if ( (flags & 4L) == 4L
				|| (flags & 8L) == 8L
						) {
			sb.append(memberIndentBeforeMain);
			sb.append(memberIndentMain);
			sb.append("@MireMexInternalCodegenAPI");
			
			// The generated main stores args in the static field before the experiment instance is
			// created, so the instance initializer in the class passes them on.
			sb.append(mainMethodHeader);
			sb.append(experiment.getName());
			sb.append(classLiteralSuffix);
			
			sb.append(indent);
			sb.append(experiment.getName());
			sb.append(exInstancePrefix);
			sb.append(experiment.getName());
			sb.append(exRunSuffix);
		}
		// Closes the generated class; the final separator ends the text with a line break.
		sb.append(closingBrace);
		sb.append(finalNewline);
		
		return sb.toString();
	}
}
