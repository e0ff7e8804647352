/*
 * Generates an optimization experiment class by appending to one buffer in a fixed order:
 * parameter fields, root creation, engine setup, createOptimization_xjal, getObjective_xjal and
 * getConstraintValue_xjal. The javaNames map drives three places: the fields, the root assignments
 * and the addParameter calls. So each varied parameter has the same name in all three. Constraint
 * indices tie createOptimization_xjal to getConstraintValue_xjal. A non-linear constraint is
 * registered by its index and evaluated by the switch case with that index. Markers record where
 * the user's objective and constraint text lands in the buffer.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.experiment.optimization.Constraint;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperimentParamValue;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Builds the Java source of an optimization experiment class as a single string. The varied
 * parameters become fields under names unique regardless of case, which the optimizer sets; the
 * objective and the constraints are rewritten to those names. A constraint linear in the varied
 * parameters goes to the optimizer as coefficients and bound, any other is evaluated from its own
 * expression.
 */
public class OptimizationGenerator extends AbstractExperimentGenerator {
	
	protected final String baseClassName = "ExperimentOptimization";
	
	/**
	 * Stops inside the argument list of createOptimization; generate appends the log buffer length
	 * and callEnd to complete the call.
	 */
	protected final String createOptimizationHeader = lineSeparator + "  @Override" + lineSeparator +
			"  public Optimization createOptimization_xjal( Engine engine ) {" + lineSeparator +
			"    Optimization optimization = createOptimization( this, engine, ";
	
	protected final String setMinimizePrefix = lineSeparator + "    optimization.setMinimize( ";
	
	protected final String addParameterPrefix = lineSeparator + "    optimization.addParameter( \"";
	
	protected final String parameterTypePrefix = "\", OptimizationParameterType.";
	
	protected final String comma = ", ";
	
	protected final String addLinearConstraintPrefix = lineSeparator + "    optimization.addLinearConstraint( new String[] { ";
	
	protected final String coefficientsPrefix = " }, new double[] { ";
	
	protected final String coefficientsEnd = " }, ";
	
	protected final String addConstraintPrefix = lineSeparator + "    optimization.addConstraint( ";
	
	protected final String createOptimizationEnd = lineSeparator + "    return optimization;" + lineSeparator + "  }" + lineSeparator;
	
	/**
	 * Completed with the root class name and objectiveReturn, so the generated signature reads
	 * getObjective_xjal( RootName root ).
	 */
	protected final String objectiveHeader = lineSeparator + "  @Override" + lineSeparator + "  public double getObjective_xjal( ";
	
	protected final String objectiveReturn = " root ) {" + lineSeparator + "    return ";
	
	protected final String methodEnd = lineSeparator + "  }" + lineSeparator;
	
	protected final String constraintValueHeader = lineSeparator + "  @Override" + lineSeparator +
			"  public double getConstraintValue_xjal( int index ) {" + lineSeparator +
			"    switch ( index ) {";
	
	protected final String casePrefix = lineSeparator + "      case ";
	
	protected final String caseReturn = ": return ";
	
	/**
	 * Closes the switch; an index without a case, such as a linear or disabled constraint, falls
	 * through to Double.NaN.
	 */
	protected final String constraintValueEnd = lineSeparator + "    }" + lineSeparator + "    return Double.NaN;" + lineSeparator + "  }" + lineSeparator;
	
	/**
	 * Returns a new optimization experiment generator that will output text with the given line
	 * separator.
	 */
	public static OptimizationGenerator withLineSeparator(String _lineSeparatorOverride) {
		// Passes this class's constructor to the shared withLineSeparator factory.
		return withLineSeparator(_lineSeparatorOverride, OptimizationGenerator::new);
	}
	
	/**
	 * @param logBufferLength the length of the optimizer's log buffer
	 */
	public String generate(OptimizationExperiment experiment, final List<ISourceMarker> markers, int logBufferLength, final long flags)
	{
		final ActiveObjectClass root = experiment.getActiveObjectClass();
		final Map<Parameter, OptimizationExperimentParamValue> values = experiment.getParameterValuesStore().getParametersAndValues();
		// Fixed parameters get no unique name: they are no optimizer variables.
		final Map<Parameter, String> javaNames = CodegenUtils.getUniqueParameterNames(experiment);
		// Built once and applied to both the objective and each non-linear constraint, so user
		// text that names a varied parameter reads the generated field instead.
		final List<Pair<Pattern, String>> replacements = CodegenUtils.buildParameterReplacements(javaNames);
		
		SourceMarkerWriter marker = appendClassStart(experiment, markers, flags, baseClassName, true);
		StringBuffer sb = marker.sb;
		// One field per varied parameter, under its unique name; appendParameterFromField below
		// reads these same fields.
		for (Map.Entry<Parameter, String> entry : javaNames.entrySet())
			appendParameterField(marker, entry.getKey(), entry.getValue());
		
		appendCreateRootStart(marker, root);
		// Every parameter of the root gets a value: from its field when varied, else the
		// experiment's fixed value, or null when the experiment stores none for it.
		for (Parameter param : CodegenUtils.getAllParameters(root))
		{
			if (javaNames.containsKey(param))
				appendParameterFromField(marker, param, javaNames.get(param));
			else
			{
				OptimizationExperimentParamValue value = values.get(param);
				appendParameterValue(marker, experiment, root, param, value == null ? null : value.getValue());
			}
		}
		appendCreateRootEnd(marker);
		
		appendSetupEngine(marker, experiment);
		
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(createOptimizationHeader);
		sb.append(logBufferLength);
		sb.append(callEnd);
		sb.append(setMinimizePrefix);
		sb.append(experiment.isMinimize());
		sb.append(callEnd);
		// Each varied parameter's stored value is read without a null check here. Its type name,
		// min, max and step become one addParameter call, with the three bounds as double
		// literals.
		for (Map.Entry<Parameter, String> entry : javaNames.entrySet())
		{
			OptimizationExperimentParamValue value = values.get(entry.getKey());
			sb.append(addParameterPrefix);
			sb.append(entry.getValue());
			sb.append(parameterTypePrefix);
			sb.append(value.getType().name());
			sb.append(comma);
			sb.append(CodegenUtils.toDoubleLiteral(value.getMin()));
			sb.append(comma);
			sb.append(CodegenUtils.toDoubleLiteral(value.getMax()));
			sb.append(comma);
			sb.append(CodegenUtils.toDoubleLiteral(value.getStep()));
			sb.append(callEnd);
		}
		// A constraint is known by its index in the experiment. A linear one is handed over as its
		// terms; any other is computed by getConstraintValue_xjal under the same index.
		List<Constraint> constraints = experiment.getConstraints();
		// Disabled constraints leave linear[i] false. They are skipped both here and in the switch
		// loop below, which also checks isEnabled.
		boolean[] linear = new boolean[constraints.size()];
		for (int i = 0; i < constraints.size(); i++)
		{
			Constraint constraint = constraints.get(i);
			if (! constraint.isEnabled())
				continue;
			// A null result means the constraint is not linear in the varied parameters, which
			// routes it to addConstraint instead.
			LinearConstraint linearConstraint = LinearConstraint.fromParameters(javaNames.keySet(), constraint);
			linear[i] = linearConstraint != null;
			if (linearConstraint != null)
			{
				sb.append(addLinearConstraintPrefix);
				// Two passes over the same terms emit parallel arrays, names first and then
				// coefficients at matching positions; for 2*a - b that is names a, b with
				// coefficients 2 and -1.
				for (int t = 0; t < linearConstraint.getTerms().size(); t++)
				{
					if (t > 0)
						sb.append(comma);
					sb.append(quote);
					sb.append(javaNames.get(linearConstraint.getTerms().get(t).getParameter()));
					sb.append(quote);
				}
				sb.append(coefficientsPrefix);
				for (int t = 0; t < linearConstraint.getTerms().size(); t++)
				{
					if (t > 0)
						sb.append(comma);
					sb.append(CodegenUtils.toDoubleLiteral(linearConstraint.getTerms().get(t).getCoefficient()));
				}
				sb.append(coefficientsEnd);
				sb.append(linearConstraint.getType().getEngineConstant());
				sb.append(comma);
				sb.append(CodegenUtils.toDoubleLiteral(linearConstraint.getBound()));
				sb.append(callEnd);
			}
			else
			{
				// The index written here must equal the case label emitted for the same i in
				// getConstraintValue_xjal.
				sb.append(addConstraintPrefix);
				sb.append(i);
				sb.append(comma);
				sb.append(constraint.getType().getEngineConstant());
				sb.append(comma);
				sb.append(CodegenUtils.toDoubleLiteral(constraint.getBound()));
				sb.append(callEnd);
			}
		}
		sb.append(createOptimizationEnd);
		
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(objectiveHeader);
		sb.append(root.getName());
		sb.append(objectiveReturn);
		// The marker brackets the objective text from lineBeforeValue through the trailing space,
		// so offsets in the buffer map back to the experiment's Objective.
		marker.begin(experiment, "Objective");
		sb.append(lineBeforeValue);
		sb.append(CodegenUtils.applyReplacements(experiment.getObjective(), replacements));
		sb.append(singleSpaceAfterValue);
		marker.end();
		sb.append(statementEnd);
		sb.append(methodEnd);
		
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(constraintValueHeader);
		// Mirrors the registration condition, so cases exist only for enabled non-linear
		// constraints under their original indices; with constraint 1 linear, the cases are 0 and
		// 2.
		for (int i = 0; i < constraints.size(); i++)
			if (constraints.get(i).isEnabled() && ! linear[i])
			{
				sb.append(casePrefix);
				sb.append(i);
				sb.append(caseReturn);
				// The marker is named by index, for example "Constraint 2", matching the case
				// label just written.
				marker.begin(experiment, "Constraint " + i);
				sb.append(lineBeforeValue);
				sb.append(CodegenUtils.applyReplacements(constraints.get(i).getExpression(), replacements));
				sb.append(singleSpaceAfterValue);
				marker.end();
				sb.append(statementEnd);
			}
		sb.append(constraintValueEnd);
		
		// Returns what appendClassEnd produces after closing the class from the same writer.
		return appendClassEnd(marker, experiment);
	}
}
