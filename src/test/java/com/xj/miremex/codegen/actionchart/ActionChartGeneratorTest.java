/*
 * Checks the text that ActionChartGenerator makes from a chart built as a chain of blocks.
 * Decisions carry two branches and loops carry a body. Each nesting level indents by two spaces,
 * and each line of a code block is indented on its own. Passing true wraps the chart in a whole
 * function built from its return type, name and arguments. A return block keeps its value only
 * when the chart returns a value and has a non-empty return type.
 */
package com.xj.miremex.codegen.actionchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.objectmodel.elements.graphical.ReturnModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.graphical.action.Code;
import com.xj.miremex.objectmodel.elements.graphical.action.Decision;
import com.xj.miremex.objectmodel.elements.graphical.action.LocalVariable;
import com.xj.miremex.objectmodel.elements.graphical.action.Return;
import com.xj.miremex.objectmodel.elements.graphical.action.WhileLoop;

import org.junit.Test;

public class ActionChartGeneratorTest
{
	/**
	 * Every test chart is a function named reduce that takes int n; only the return kind and the
	 * type vary.
	 */
	private static ActionChart chart(ReturnModificatorEnum modificator, String returnType)
	{
		ActionChart chart = new ActionChart();
		chart.name = "reduce";
		chart.arguments = "int n";
		chart.returnModificator = modificator;
		chart.returnType = returnType;
		return chart;
	}

	private static Code code(String text)
	{
		Code code = new Code();
		code.actionCode = text;
		return code;
	}

	private static Return ret(String value)
	{
		Return ret = new Return();
		ret.returnCode = value;
		return ret;
	}

	/** A local variable, a decision with two branches, a while loop and a return. */
	private static ActionChart sample()
	{
		ActionChart chart = chart(ReturnModificatorEnum.RETURNS_VALUE, "int");
		// setNext returns the block it is given, which lets the chain continue from the new block.
		LocalVariable sum = chart.setNext(new LocalVariable());
		sum.type = "int";
		sum.name = "sum";
		sum.initialValue = "0";
		Decision decision = sum.setNext(new Decision());
		decision.conditionCode = "n > 0";
		decision.setTrueBranch(code("sum = n;\nn--;"));
		decision.setFalseBranch(code("sum = -n;"));
		WhileLoop loop = decision.setNext(new WhileLoop());
		loop.conditionCode = "sum > 10";
		loop.setBody(code("sum -= 10;"));
		loop.setNext(ret("sum"));
		return chart;
	}

	@Test
	public void chartTextNestsDecisionBranchesAndLoopBody()
	{
		// The two-line true branch comes out as two indented lines, and the return keeps sum
		// because the chart returns an int.
		assertEquals("int sum = 0;\nif ( n > 0 ) {\n  sum = n;\n  n--;\n} else {\n  sum = -n;\n}\n"
				+ "while ( sum > 10 ) {\n  sum -= 10;\n}\nreturn sum;", new ActionChartGenerator().generate(sample(), false));
	}

	@Test
	public void exportedChartIsTheWholeFunction()
	{
		// With true, the signature "int reduce(int n) {" opens the text and the whole body sits
		// one level deeper.
		String text = new ActionChartGenerator().generate(sample(), true);
		assertTrue(text.startsWith("int reduce(int n) {\n  int sum = 0;\n  if ( n > 0 ) {\n    sum = n;\n    n--;\n  } else {"));
		assertTrue(text.endsWith("\n  }\n  return sum;\n}"));
	}

	@Test
	public void returnCarriesItsValueOnlyInAChartWithAReturnType()
	{
		// A void chart drops the value even though a return type is set.
		ActionChart none = chart(ReturnModificatorEnum.VOID, "int");
		Decision decision = none.setNext(new Decision());
		decision.conditionCode = "n > 0";
		decision.setTrueBranch(ret("n"));
		assertEquals("if ( n > 0 ) {\n  return;\n}", new ActionChartGenerator().generate(none, false));
		// An empty return type also drops the value, although the chart returns a value.
		ActionChart untyped = chart(ReturnModificatorEnum.RETURNS_VALUE, "");
		untyped.setNext(ret("n"));
		assertEquals("return;", new ActionChartGenerator().generate(untyped, false));
		ActionChart typed = chart(ReturnModificatorEnum.RETURNS_VALUE, "int");
		WhileLoop loop = typed.setNext(new WhileLoop());
		loop.conditionCode = "true";
		// A return inside a loop body keeps its value when the chart has a return type.
		loop.setBody(ret("n"));
		assertEquals("while ( true ) {\n  return n;\n}", new ActionChartGenerator().generate(typed, false));
	}
}
