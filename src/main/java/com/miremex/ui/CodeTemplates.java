package com.miremex.ui;

/**
 * Fixed texts of the generated sources. One text, the note on generated internal members, is read
 * by the generators under two names.
 */
public final class CodeTemplates
{
	private CodeTemplates()
	{
	}

	public static final String internalApiDoc = "Generated code: internal to the engine, do not use it in user code";

	public static final String serialVersionUidComment = internalApiDoc;

	/** The javadoc of the generated HyperArrays class. */
	public static final String javadocText = "Dimensions of the model's array variables (generated from the model's dimensions)";

	/** The sub-dimension comment: the dimension and its super-dimension. */
	public static final String subDimensionFormat = "%s is a sub-dimension of %s";

	/** Follows the comment of a sub-dimension whose super-dimension is excluded from build. */
	public static final String subDimensionExcludedNote = "not generated: its super-dimension is excluded from build";

	/** The message of the generated static block: the dimension and the duplicate item. */
	public static final String duplicateItemFormat = "Dimension %s: item name %s is used by another dimension item";

	/** The javadoc of a custom experiment's constructor. */
	public static final String constructorJavadoc = "Creates the experiment.";

	/** The javadoc of a custom experiment constructor's parameter. */
	public static final String constructorParameterJavadoc = "the experiment that runs this one, or null";

	/** The comment before a custom experiment's additional code. */
	public static final String additionalCodeStartComment = "Additional class code";

	/** The comment after a custom experiment's additional code. */
	public static final String additionalCodeEndComment = "End of additional class code";
}
