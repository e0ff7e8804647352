/*
 * Generates a parameter-variation experiment class in one buffer: fields for varied parameters,
 * root creation, engine setup and setupParamVariation_xjal. A parameter counts as varied only when
 * the experiment holds a value for it and that value is a range. The same test is repeated in all
 * three loops over CodegenUtils.getAllParameters(root), so the fields, the root assignments and
 * the addParameter calls line up. Fields use the parameters' own names.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperimentParamValue;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

import java.util.List;
import java.util.Map;

/**
 * Builds the Java source of a parameter-variation experiment class as a single string. Each
 * varied parameter becomes a field, which the engine sets to the run's value within the
 * parameter's range; the root of each run takes its parameters from these fields and the fixed
 * values.
 */
public class ParamVariationGenerator extends AbstractExperimentGenerator implements ExperimentSourceGenerator {
	
	protected final String baseClassName = "ExperimentParamVariation";
	
	/**
	 * Ends just after setReplications( so generate can append the replication count and callEnd.
	 */
	protected final String setupVariationHeader = lineSeparator + "  @Override" + lineSeparator +
			"  public void setupParamVariation_xjal( ParamVariation variation ) {" + lineSeparator +
			"    variation.setReplications( ";
	
	protected final String addParameterPrefix = lineSeparator + "    variation.addParameter( \"";
	
	protected final String nameEnd = "\", ";
	
	protected final String comma = ", ";
	
	protected final String setupVariationEnd = lineSeparator + "  }" + lineSeparator;
	
	/**
	 * Returns a new parameter-variation experiment generator that will output text with the given
	 * line separator.
	 */
	public static ParamVariationGenerator withLineSeparator(String _lineSeparatorOverride) {
		return withLineSeparator(_lineSeparatorOverride, ParamVariationGenerator::new);
	}
	
	/** {@inheritDoc} */
	@Override
	public String generateExperimentSource(ParamVariationExperiment experiment, List<ISourceMarker> markers, long generationOptions)
	{
		final ActiveObjectClass root = experiment.getActiveObjectClass();
		final Map<Parameter, ParamVariationExperimentParamValue> values = experiment.getParametersAndValues();
		
		SourceMarkerWriter marker = appendClassStart(experiment, markers, generationOptions, baseClassName, true);
		StringBuffer sb = marker.sb;
		// values.get is null for a parameter the experiment does not store, so that parameter gets
		// no field here and is passed a null fixed value below.
		for (Parameter param : CodegenUtils.getAllParameters(root))
			if (values.get(param) != null && values.get(param).isRange())
				appendParameterField(marker, param, param.getName());
		
		appendCreateRootStart(marker, root);
		for (Parameter param : CodegenUtils.getAllParameters(root))
		{
			ParamVariationExperimentParamValue value = values.get(param);
			if (value != null && value.isRange())
				appendParameterFromField(marker, param, param.getName());
			else
				appendParameterValue(marker, experiment, root, param, value == null ? null : value.getValue());
		}
		appendCreateRootEnd(marker);
		
		appendSetupEngine(marker, experiment);
		
		sb.append(memberIndent);
		sb.append("@MireMexInternalCodegenAPI");
		sb.append(setupVariationHeader);
		sb.append(experiment.getReplications());
		sb.append(callEnd);
		for (Parameter param : CodegenUtils.getAllParameters(root))
		{
			ParamVariationExperimentParamValue value = values.get(param);
			// Fixed or unstored parameters are skipped. A range yields addParameter( "name", min,
			// max, step ) with the bounds as double literals.
			if (value == null || ! value.isRange())
				continue;
			sb.append(addParameterPrefix);
			sb.append(param.getName());
			sb.append(nameEnd);
			sb.append(CodegenUtils.toDoubleLiteral(value.getMin()));
			sb.append(comma);
			sb.append(CodegenUtils.toDoubleLiteral(value.getMax()));
			sb.append(comma);
			sb.append(CodegenUtils.toDoubleLiteral(value.getStep()));
			sb.append(callEnd);
		}
		sb.append(setupVariationEnd);
		
		return appendClassEnd(marker, experiment);
	}
}
