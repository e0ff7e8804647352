package com.miremex.ui;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.codegen.markup.SourceMarker;
import com.xj.miremex.objectmodel.elements.graphical.action.AbstractActionElement;
import com.xj.miremex.objectmodel.elements.graphical.action.AbstractLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.graphical.action.Break;
import com.xj.miremex.objectmodel.elements.graphical.action.Decision;
import com.xj.miremex.objectmodel.elements.graphical.action.DoWhileLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.ForLoop;
import com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable;
import com.xj.miremex.objectmodel.elements.graphical.action.Return;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Writes the text of an action chart: its blocks in order, one statement a line, with the
 * branches of a decision and the body of a loop nested one level deeper. The text of each block
 * is the one CodegenUtils.getActionText gives, so a commented block shows its comment.
 */
public class ActionChartTextWriter extends CodeGeneratorBase {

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

	/**
	 * Every line starts with a line separator rather than ending with one, so the text starts with
	 * this prefix; ActionChartGenerator strips it.
	 */
	public final String prefix = lineSeparator;

	protected final String space = " ";

	protected final String argumentsOpen = "(";

	protected final String argumentsClose = ") {";

	protected final String ifOpen = "if ( ";

	protected final String conditionClose = " ) {";

	protected final String elseLine = "} else {";

	protected final String whileOpen = "while ( ";

	protected final String forOpen = "for ( ";

	protected final String doLine = "do {";

	protected final String doWhileOpen = "} while ( ";

	protected final String doWhileClose = " );";

	protected final String returnKeyword = "return";

	protected final String breakStatement = "break;";

	protected final String statementEnd = ";";

	protected final String blockClose = "}";

	/**
	 * Returns a new action chart writer that will output text with the given line separator.
	 */
	public static synchronized ActionChartTextWriter withLineSeparator(String _lineSeparatorOverride) {
		lineSeparatorOverride = _lineSeparatorOverride;
		ActionChartTextWriter result = new ActionChartTextWriter();
		lineSeparatorOverride = null;
		return result;
	}

	@Override
	protected String getLineSeparator() {
		return lineSeparator;
	}

	/**
	 * @param markers receives a marker around the user text of each block (offsets in the returned
	 *            text); null when none are wanted
	 * @param exported true for the whole function as it is written out of the chart: description,
	 *            signature (CodegenUtils.getReturnTypeName, the chart's name and arguments) and the
	 *            body in braces one level deeper; false for the body alone
	 * @param level the indent level of the outermost lines
	 */
	public String write(ActionChart chart, List<ISourceMarker> markers, boolean exported, int level) {
		StringBuffer sb = new StringBuffer();
		if (exported) {
			appendDescription(sb, chart, level);
			sb.append(lineSeparator).append(CodegenUtils.getIndentString(level));
			sb.append(CodegenUtils.getReturnTypeName(chart)).append(space).append(chart.getName());
			sb.append(argumentsOpen).append(chart.getArguments() == null ? "" : chart.getArguments()).append(argumentsClose);
			writeBlocks(sb, markers, chart.getNext(), level + 1);
			sb.append(lineSeparator).append(CodegenUtils.getIndentString(level)).append(blockClose);
		} else {
			writeBlocks(sb, markers, chart.getNext(), level);
		}
		return sb.toString();
	}

	/**
	 * Writes the block and those after it, each on its own line at the given level.
	 */
	private void writeBlocks(StringBuffer sb, List<ISourceMarker> markers, AbstractActionElement first, int level) {
		String indent = CodegenUtils.getIndentString(level);
		for (AbstractActionElement element = first; element != null; element = element.getNext()) {
			String text = CodegenUtils.getActionText(element);
			sb.append(lineSeparator).append(indent);
			if (element instanceof Decision) {
				Decision decision = (Decision) element;
				sb.append(ifOpen);
				appendText(sb, markers, element, text, indent);
				sb.append(conditionClose);
				writeBlocks(sb, markers, decision.getTrueBranch(), level + 1);
				if (decision.getFalseBranch() != null) {
					sb.append(lineSeparator).append(indent).append(elseLine);
					writeBlocks(sb, markers, decision.getFalseBranch(), level + 1);
				}
				sb.append(lineSeparator).append(indent).append(blockClose);
			} else if (element instanceof DoWhileLoop) {
				sb.append(doLine);
				writeBlocks(sb, markers, ((AbstractLoop) element).getBody(), level + 1);
				sb.append(lineSeparator).append(indent).append(doWhileOpen);
				appendText(sb, markers, element, text, indent);
				sb.append(doWhileClose);
			} else if (element instanceof AbstractLoop) {
				sb.append(element instanceof ForLoop ? forOpen : whileOpen);
				appendText(sb, markers, element, text, indent);
				sb.append(conditionClose);
				writeBlocks(sb, markers, ((AbstractLoop) element).getBody(), level + 1);
				sb.append(lineSeparator).append(indent).append(blockClose);
			} else if (element instanceof Return) {
				// getActionText gives no text when the chart returns nothing
				sb.append(returnKeyword);
				if (text != null) {
					sb.append(space);
					appendText(sb, markers, element, text, indent);
				}
				sb.append(statementEnd);
			} else if (element instanceof Break) {
				sb.append(breakStatement);
			} else if (element instanceof LocalVariable) {
				appendText(sb, markers, element, text, indent);
				sb.append(statementEnd);
			} else {
				appendText(sb, markers, element, text, indent);
			}
		}
	}

	/**
	 * Appends the user text of a block, its later lines at the block's indent, within a marker.
	 */
	private void appendText(StringBuffer sb, List<ISourceMarker> markers, AbstractActionElement element, String text, String indent) {
		if (text == null)
			return;
		int start = sb.length();
		sb.append(CodegenUtils.LINE_BREAK_PATTERN.matcher(text).replaceAll(Matcher.quoteReplacement(lineSeparator + indent)));
		if (markers != null)
			markers.add(new SourceMarker(element, element.getClass().getSimpleName(), start, sb.length() - start));
	}
}
