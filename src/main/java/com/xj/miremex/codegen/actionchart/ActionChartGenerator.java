package com.xj.miremex.codegen.actionchart;

import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.miremex.ui.ActionChartTextWriter;

/**
 * Generates the text for a given action chart.
 */
public final class ActionChartGenerator
{
	/**
	 * One writer per generator; its prefix field is read after every write.
	 */
	private final ActionChartTextWriter writer = new ActionChartTextWriter();

	/**
	 * @param actionChart
	 * @param exported
	 * @return The text for the given action chart.
	 */
	public final String generate(ActionChart actionChart, boolean exported)
	{
		// The result must be non-null, since startsWith is called on it without a check.
		String text = writer.write(actionChart, null, exported, 0);
		// strip the writer's leading prefix, if present
		return text.startsWith(writer.prefix) ? text.substring(writer.prefix.length()) : text;
	}

}
