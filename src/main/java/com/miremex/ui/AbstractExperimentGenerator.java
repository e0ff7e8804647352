package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.ExperimentModelTimeProperties;
import com.xj.miremex.objectmodel.elements.experiment.StopOptionsEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.objectmodel.support.propertysource.PropertyConstants;

import java.util.List;
import java.util.function.Supplier;

/**
 * The skeleton of the simulation, compare-runs, optimization and parameter-variation experiment
 * classes, in the style of ExperimentCodeGenerator: package and imports as it writes them, the
 * class on the experiment's root agent class, the root created with the experiment's parameter
 * values, the engine set-up read as WorldSourceGenerator reads it, the UI properties, main() and
 * the nested Applet class that the run scripts, the JNLP file and the HTML page name. Each
 * generator joins these parts and adds what its kind of experiment needs.
 */
public abstract class AbstractExperimentGenerator extends CodeGeneratorBase {
	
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
	 * initializers run in textual order. Subclass fields are initialized after these.
	 */
	public final String lineSeparator = currentLineSeparator();

	/** Writes the package line and the imports, with the same line separator. */
	protected final PackageImportsWriter packageImports = PackageImportsWriter.withLineSeparator(lineSeparator);
	
	protected final String statementEnd = ";";
	
	protected final String optimizationImports = lineSeparator +
			"import static com.xj.miremex.engine.ExperimentOptimization.createOptimization;" + lineSeparator + 
			"import static com.xj.miremex.engine.Utilities.*;" + lineSeparator;
	
	protected final String lineBeforeClassDeclaration = lineSeparator;
	
	protected final String publicClassPrefix = lineSeparator + "public class ";
	
	protected final String extendsKeyword = " extends ";
	
	protected final String rootTypeOpen = "<";
	
	protected final String classBodyOpen = "> {" + lineSeparator;
	
	protected final String memberIndent = lineSeparator + "  ";
	
	protected final String commandLineArgsDeclaration = lineSeparator +
			"  public static String[] COMMAND_LINE_ARGUMENTS_xjal = new String[0];" + lineSeparator + 
			"  {" + lineSeparator +
			"    setCommandLineArguments_xjal( COMMAND_LINE_ARGUMENTS_xjal );";
	
	protected final String uiPropertyPrefix = lineSeparator + "    ";
	
	protected final String assignment = " = ";
	
	protected final String quote = "\"";
	
	protected final String initializerClose = lineSeparator + "  }" + lineSeparator;
	
	protected final String publicFieldPrefix = lineSeparator + "  public ";
	
	protected final String space = " ";
	
	protected final String lineAfterField = lineSeparator;
	
	protected final String createRootHeader = lineSeparator + "  @Override" + lineSeparator + "  public ";
	
	protected final String createRootName = " createRoot( Engine engine ) {" + lineSeparator + "    ";
	
	protected final String rootConstructorPrefix = " root = new ";
	
	protected final String rootConstructorSuffix = "( engine, null, null );";
	
	protected final String rootParameterPrefix = lineSeparator + "    root.";
	
	protected final String lineBeforeValue = lineSeparator;
	
	protected final String singleSpaceAfterValue = " ";
	
	protected final String createRootEnd = lineSeparator + "    return root;" + lineSeparator + "  }" + lineSeparator;
	
	protected final String setupEngineHeader = lineSeparator + "  @Override" + lineSeparator + "  public void setupEngine_xjal(Engine engine) {";
	
	protected final String setTimeUnitPrefix = lineSeparator + "    engine.setTimeUnit( ";
	
	protected final String setStartTimePrefix = " );" + lineSeparator + "    engine.setStartTime( ";
	
	protected final String callEnd = " );";
	
	protected final String setStartDatePrefix = lineSeparator + "    engine.setStartDate( ";
	
	protected final String setStopDatePrefix = lineSeparator + "    engine.setStopDate( ";
	
	protected final String setStopTimePrefix = lineSeparator + "    engine.setStopTime( ";
	
	protected final String randomSeedCode = lineSeparator + "    engine.getDefaultRandomGenerator().setSeed( System.nanoTime() );";
	
	protected final String fixedSeedPrefix = lineSeparator + "    engine.getDefaultRandomGenerator().setSeed( ";
	
	protected final String fixedSeedSuffix = "L );";
	
	protected final String customGeneratorPrefix = lineSeparator + "    engine.setDefaultRandomGenerator( ";
	
	/**
	 * On its own line, so that a trailing "//" comment in the user's generator code cannot swallow
	 * it.
	 */
	protected final String customGeneratorSuffix = lineSeparator + "    );";
	
	protected final String setAtolPrefix = lineSeparator + "    engine.setATOL( ";
	
	protected final String setRtolPrefix = " );" + lineSeparator + "    engine.setRTOL( ";
	
	protected final String setTtolPrefix = " );" + lineSeparator + "    engine.setTTOL( ";
	
	protected final String setHtolPrefix = " );" + lineSeparator + "    engine.setHTOL( ";
	
	protected final String setSolverOdePrefix = " );" + lineSeparator + "    engine.setSolverODE( ";
	
	protected final String setSolverNaePrefix = " );" + lineSeparator + "    engine.setSolverNAE( ";
	
	protected final String setSolverDaePrefix = " );" + lineSeparator + "    engine.setSolverDAE( ";
	
	protected final String setVMethodsPrefix = " );" + lineSeparator + "    engine.setVMethods( ";
	
	protected final String setSimultaneousEventsPrefix = " );" + lineSeparator + "    engine.setSimultaneousEventsSelectionMode( ";
	
	protected final String setupEngineEnd = " );" + lineSeparator + "  }" + lineSeparator;
	
	protected final String mainMethodHeader = lineSeparator +
			"  public static void main(String[] args) {" + lineSeparator +
			"    COMMAND_LINE_ARGUMENTS_xjal = args;" + lineSeparator + 
			"    prepareBeforeExperimentStart_xjal( ";
	
	protected final String classLiteralSuffix = ".class );";
	
	protected final String indent = lineSeparator + "    ";
	
	protected final String exInstancePrefix = " ex = new ";
	
	protected final String exRunSuffix =
			"();" + lineSeparator + 
			"    ex.setCommandLineArguments_xjal( args );" + lineSeparator +
			"    ex.run();" + lineSeparator +
			"  }" + lineSeparator;
	
	protected final String appletClassHeader = lineSeparator +
			"  public static class Applet extends ExperimentApplet {" + lineSeparator +
			"    @Override" + lineSeparator +
			"    public ";
	
	protected final String createExperimentMethod = " createExperiment_xjal() {" + lineSeparator + "      return new ";
	
	protected final String appletClassEnd = "();" + lineSeparator + "    }" + lineSeparator + "  }";
	
	protected final String closingBrace = lineSeparator + "}";
	
	protected final String finalNewline = lineSeparator;
	
	/** Made by the first appendPresentation. */
	protected PresentationGenerator presentationGenerator;
	
	/**
	 * Returns a new generator, made by the given constructor, that will output text with the given
	 * line separator.
	 */
	protected static synchronized <T extends AbstractExperimentGenerator> T withLineSeparator(String _lineSeparatorOverride, Supplier<T> constructor) {
		// Set, construct, then reset inside one synchronized method, as ExperimentCodeGenerator
		// does. All experiment generators share the one override, so they share this lock.
		lineSeparatorOverride = _lineSeparatorOverride;
		T result = constructor.get();
		lineSeparatorOverride = null;
		return result;
	}
	
	@Override
	protected String getLineSeparator() {
		return lineSeparator;
	}
	
	/**
	 * Holds the text of one experiment class and its markers.
	 */
	protected class SourceMarkerWriter extends CodeGeneratorBase.SourceMarkerWriter
	{
		SourceMarkerWriter(List<ISourceMarker> markers, long flags, Model model)
		{
			super(new StringBuffer(), markers, flags, model);
		}

		/**
		 * A null value is never writable. In generation mode 1 a value equal to its default is
		 * skipped, so defaultValue must be non-null there.
		 */
		boolean isWritable(Object value, Object defaultValue)
		{
			return value != null && !(model.getGenerationMode() == 1 && defaultValue.equals(value));
		}
	}
	
	/**
	 * Writes the package, the imports as ExperimentCodeGenerator writes them, the class declaration
	 * on the root class, the command line arguments, the UI properties (when uiProperties is set)
	 * and, under flag bit 4 or 8, the serialVersionUID.
	 */
	protected SourceMarkerWriter appendClassStart(Experiment experiment, List<ISourceMarker> markers, long flags, String baseClassName, boolean uiProperties)
	{
		final Model model = experiment.getModel();
		SourceMarkerWriter marker = new SourceMarkerWriter(markers, flags, model);
		StringBuffer sb = marker.sb;
		
		packageImports.append(sb, model, CodegenUtils.nameOf(experiment));
		sb.append(optimizationImports);
		
		sb.append(lineBeforeClassDeclaration);
		appendDescription(sb, experiment, 0);
		sb.append(publicClassPrefix);
		sb.append(experiment.getName());
		sb.append(extendsKeyword);
		sb.append(baseClassName);
		sb.append(rootTypeOpen);
		sb.append(experiment.getActiveObjectClass().getName());
		sb.append(classBodyOpen);
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(commandLineArgsDeclaration);
		
		// The set-up of the experiment's window: each UI property the experiment sets, under its
		// compiled name. A property the experiment does not have, or one without a compiled name,
		// is skipped.
		if (uiProperties)
			for (String property : CodegenUtils.EXPERIMENT_UI_PROPS)
			{
				String compiledProperty = PropertyConstants.getCompiledExperimentUIProp(property);
				Object value = experiment.getUIPropertyValue(property);
				if (compiledProperty == null || value == null)
					continue;
				sb.append(uiPropertyPrefix);
				sb.append(compiledProperty);
				sb.append(assignment);
				if (value instanceof String) {
					sb.append(quote);
					sb.append(ModelUtilities.prepareUserTextForCodegen((String) value));
					sb.append(quote);
				} else
					sb.append(value);
				sb.append(statementEnd);
			}
		sb.append(initializerClose);
		
		marker.writeSerialVersionUid(experiment, 1, false, false);
		
		return marker;
	}
	
	/**
	 * Declares a field of the parameter's type that holds the parameter's value for the current
	 * run.
	 */
	protected void appendParameterField(SourceMarkerWriter marker, Parameter param, String fieldName)
	{
		StringBuffer sb = marker.sb;
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(publicFieldPrefix);
		sb.append(CodegenUtils.getParameterTypeName(param));
		sb.append(space);
		sb.append(fieldName);
		sb.append(statementEnd);
		sb.append(lineAfterField);
	}
	
	protected void appendCreateRootStart(SourceMarkerWriter marker, ActiveObjectClass root)
	{
		StringBuffer sb = marker.sb;
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(createRootHeader);
		sb.append(root.getName());
		sb.append(createRootName);
		sb.append(root.getName());
		sb.append(rootConstructorPrefix);
		sb.append(root.getName());
		sb.append(rootConstructorSuffix);
	}
	
	/**
	 * Sets every parameter of the root to the experiment's value for it.
	 */
	protected void appendParameterValues(SourceMarkerWriter marker, Experiment experiment, ActiveObjectClass root)
	{
		for (Parameter param : CodegenUtils.getAllParameters(root))
		{
			ParamValue paramValue = experiment.getParamValue(param);
			appendParameterValue(marker, experiment, root, param, paramValue == null ? null : paramValue.getValue());
		}
	}
	
	/**
	 * Sets the root's parameter to the value the experiment gives it. In mode 0 a parameter the
	 * experiment sets no value for (null or blank) gets its default; in mode 1 it is left to the root, as is a value
	 * equal to the default. The value is user code, so it is marked.
	 */
	protected void appendParameterValue(SourceMarkerWriter marker, Experiment experiment, ActiveObjectClass root, Parameter param, String experimentValue)
	{
		String value = CodegenUtils.getParameterValueOrDefault(root, param, experimentValue);
		if (value == null || value.trim().length() == 0 || ! marker.isWritable(value, ModelUtilities.getDefaultParameterValue(root, param)))
			return;
		StringBuffer sb = marker.sb;
		sb.append(rootParameterPrefix);
		sb.append(param.getName());
		sb.append(assignment);
		marker.begin(experiment, param.getName());
		sb.append(lineBeforeValue);
		sb.append(value);
		sb.append(singleSpaceAfterValue);
		marker.end();
		sb.append(statementEnd);
	}
	
	/**
	 * Sets the root's parameter from the field that holds its value for the current run.
	 */
	protected void appendParameterFromField(SourceMarkerWriter marker, Parameter param, String fieldName)
	{
		StringBuffer sb = marker.sb;
		sb.append(rootParameterPrefix);
		sb.append(param.getName());
		sb.append(assignment);
		sb.append(fieldName);
		sb.append(statementEnd);
	}
	
	protected void appendCreateRootEnd(SourceMarkerWriter marker)
	{
		marker.sb.append(createRootEnd);
	}
	
	/**
	 * Writes setupEngine_xjal: time unit, start time and date, stop option, random numbers, as
	 * WorldSourceGenerator reads them from the model and the experiment; then tolerances and
	 * solvers, the value derived from the flags, and the order of simultaneous events.
	 */
	protected void appendSetupEngine(SourceMarkerWriter marker, Experiment experiment)
	{
		StringBuffer sb = marker.sb;
		Model model = experiment.getModel();
		ExperimentModelTimeProperties modelTimeProperties = experiment.getModelTimeProperties();
		
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(setupEngineHeader);
		sb.append(setTimeUnitPrefix);
		sb.append(model.getModelTimeUnit().getEngineConstant());
		sb.append(setStartTimePrefix);
		sb.append(CodegenUtils.toDoubleLiteral(modelTimeProperties.getInitialTime()));
		sb.append(callEnd);
		
		if (modelTimeProperties.isUseCalendar()) {
			sb.append(setStartDatePrefix);
			sb.append(CodegenUtils.toDateLiteral(modelTimeProperties.getInitialDate()));
			sb.append(callEnd);
		}
		
		if (modelTimeProperties.getStopOption() == StopOptionsEnum.STOP_AT_DATE) {
			sb.append(setStopDatePrefix);
			sb.append(CodegenUtils.toDateLiteral(modelTimeProperties.getFinalDate()));
			sb.append(callEnd);
		} else if (modelTimeProperties.getStopOption() == StopOptionsEnum.STOP_AT_TIME) {
			sb.append(setStopTimePrefix);
			sb.append(CodegenUtils.toDoubleLiteral(modelTimeProperties.getFinalTime()));
			sb.append(callEnd);
		}
		
		switch (experiment.getRandomNumberGenerationType()) {
			case randomSeed:
				sb.append(randomSeedCode);
				break;
			case fixedSeed:
				sb.append(fixedSeedPrefix);
				sb.append(experiment.getSeedValue());
				sb.append(fixedSeedSuffix);
				break;
			case customGenerator:
				sb.append(customGeneratorPrefix);
				marker.begin(experiment, "Custom Generator Code");
				sb.append(lineBeforeValue);
				sb.append(experiment.getCustomGeneratorCode());
				sb.append(singleSpaceAfterValue);
				marker.end();
				sb.append(customGeneratorSuffix);
				break;
			default:
				throw new IllegalStateException(String.valueOf(experiment.getRandomNumberGenerationType()));
		}
		
		sb.append(setAtolPrefix);
		sb.append(CodegenUtils.toDoubleLiteral(model.getAbsoluteAccuracy()));
		sb.append(setRtolPrefix);
		sb.append(CodegenUtils.toDoubleLiteral(model.getRelativeAccuracy()));
		sb.append(setTtolPrefix);
		sb.append(CodegenUtils.toDoubleLiteral(model.getTimeAccuracy()));
		sb.append(setHtolPrefix);
		sb.append(CodegenUtils.toDoubleLiteral(model.getFixedTimeStep()));
		sb.append(setSolverOdePrefix);
		sb.append(model.getDiffEquationsNumericalMethod().getEngineConstant());
		sb.append(setSolverNaePrefix);
		sb.append(model.getAlgebraicEquationsNumericalMethod().getEngineConstant());
		sb.append(setSolverDaePrefix);
		sb.append(model.getMixedEquationsNumericalMethod().getEngineConstant());
		
		// As in ExperimentCodeGenerator: the flags must fit into the low 19 bits.
		if ((marker.flags | 0x7FFFFL) != 0x7FFFFL)
			throw new IllegalStateException();
		sb.append(setVMethodsPrefix);
		sb.append(0x68435 ^ (int) marker.flags);
		sb.append(setSimultaneousEventsPrefix);
		sb.append(experiment.getSelectionModeForSimultaneousEvents().getEngineConstant());
		sb.append(setupEngineEnd);
	}
	
	/**
	 * The presentation of the experiment: its shapes, controls and charts, written by a
	 * PresentationGenerator with this generator's line separator and source manager, with the
	 * recording of its charts' value series.
	 */
	protected void appendPresentation(SourceMarkerWriter marker, Experiment experiment)
	{
		if (presentationGenerator == null)
			presentationGenerator = PresentationGenerator.withLineSeparator(lineSeparator);
		presentationGenerator.setSourceManager(sourceManager);
		// The members before and after it each end their last line.
		if (presentationGenerator.generate(experiment, marker.sb, marker.markers, marker.flags))
			marker.sb.append(lineAfterField);
	}
	
	/**
	 * Writes the presentation (appendPresentation), then main(), which the run scripts start as
	 * <package>.<Experiment>, and the nested Applet class, which the JNLP file and the HTML page
	 * name as <package>.<Experiment>$Applet; then closes the class and returns the whole text.
	 */
	protected String appendClassEnd(SourceMarkerWriter marker, Experiment experiment)
	{
		StringBuffer sb = marker.sb;
		appendPresentation(marker, experiment);
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(mainMethodHeader);
		sb.append(experiment.getName());
		sb.append(classLiteralSuffix);
		sb.append(indent);
		sb.append(experiment.getName());
		sb.append(exInstancePrefix);
		sb.append(experiment.getName());
		sb.append(exRunSuffix);
		
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(appletClassHeader);
		sb.append(experiment.getName());
		sb.append(createExperimentMethod);
		sb.append(experiment.getName());
		sb.append(appletClassEnd);
		sb.append(closingBrace);
		sb.append(finalNewline);
		return sb.toString();
	}
}
