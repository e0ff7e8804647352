package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.graphical.variables.AbstractFormulaVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;
import com.xj.miremex.objectmodel.elements.references.DimensionItemReference;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;

/**
 * The equation system of a class's system dynamics: a variable per included stock (an
 * ExpressionVariable: its initial value and its rate), flow and auxiliary (a FormulaVariable), then
 * the copies of the macros that their scalar equations call. A stock depends on the names its
 * initial value uses, any other variable on those its equation uses. An array variable has a
 * SliceDefinition per equation of its slices, owned by that equation.
 */
class SystemDynamicsEquations
{
	/** A name followed by an opening parenthesis: a call. */
	private static final Pattern CALL = Pattern.compile("(?<![\\w.])([A-Za-z_]\\w*)\\s*\\(");

	/** The class's stocks, flows and auxiliaries, in that order, then the macros' variables. */
	final List<AbstractVariable> variables = new ArrayList<AbstractVariable>();

	/** An element x[i, j] of an array variable, or null without arrays. */
	private final Pattern arrayElement;

	private final Set<String> usedNames = new HashSet<String>();

	/** One equation while macro calls are replaced, before its variable is made. */
	private static class Equation
	{
		final String name;
		final DynamicVariable element;
		final AbstractModelElement owner;
		final boolean stock;
		String initial;
		String text;
		List<CustomExpression> slices;

		Equation(String name, DynamicVariable element, AbstractModelElement owner, boolean stock)
		{
			this.name = name;
			this.element = element;
			this.owner = owner;
			this.stock = stock;
		}
	}

	/**
	 * @param messages [out] the errors of stock equations whose flows have other dimensions
	 */
	SystemDynamicsEquations(ActiveObjectClass aoc, List<IStatus> messages)
	{
		List<Equation> equations = new ArrayList<Equation>();
		for (StockVariable stock : aoc.getStockVariables())
		{
			if (stock.isExcludeFromBuild())
				continue;
			Equation e = new Equation(stock.getName(), stock, stock, true);
			e.initial = stock.getInitialValue();
			if (stock.isArray())
				e.slices = CodegenUtils.getStockExpressions(stock, messages);
			else
				e.text = CodegenUtils.getStockEquation(stock, messages);
			equations.add(e);
		}
		List<AbstractFormulaVariable> formulas = new ArrayList<AbstractFormulaVariable>(aoc.getFlows());
		formulas.addAll(aoc.getAuxVariables());
		for (AbstractFormulaVariable formula : formulas)
		{
			if (formula.isExcludeFromBuild())
				continue;
			Equation e = new Equation(formula.getName(), formula, formula, false);
			if (formula.isArray())
				e.slices = formula.getCustomExpressions();
			else
				e.text = formula.isConstant() ? formula.getValue() : formula.getFormula();
			equations.add(e);
		}
		List<String> arrays = new ArrayList<String>();
		for (Equation e : equations)
		{
			usedNames.add(e.name);
			if (e.slices != null)
				arrays.add(e.name);
		}

		// Copies are appended, so the calls in their equations are replaced in turn.
		for (int i = 0; i < equations.size(); i++)
		{
			Equation e = equations.get(i);
			if (e.slices != null)
				continue;
			e.initial = expandMacros(e.initial, e, equations);
			e.text = expandMacros(e.text, e, equations);
		}

		arrayElement = arrays.isEmpty() ? null
				: Pattern.compile("(?<![\\w.])(" + alternatives(arrays) + ")\\s*\\[([^\\[\\]]*)\\]");
		List<String> names = new ArrayList<String>();
		for (Equation e : equations)
			names.add(e.name);
		Pattern reference = Pattern.compile("(?<![\\w.])(?:" + alternatives(names) + ")(?!\\w|\\s*\\()");

		for (Equation e : equations)
		{
			boolean internal = e.element == null;
			List<Dimension> dimensions = e.slices != null ? e.element.getDimensions() : null;
			List<SliceDefinition> slices = e.slices != null ? sliceDefinitions(e) : null;
			if (e.stock)
			{
				variables.add(new ExpressionVariable(e.name, e.initial, e.text, dimensions, 1, slices,
						dependencies(reference, e.initial), e.owner, internal));
				continue;
			}
			StringBuilder all = new StringBuilder(e.text != null ? e.text : "");
			if (e.slices != null)
				for (CustomExpression expression : e.slices)
					all.append(' ').append(expression.getExpression());
			AbstractFormulaVariable formula = internal ? null : (AbstractFormulaVariable) e.element;
			variables.add(new FormulaVariable(e.name, !internal && formula.isExternal(), !internal && formula.isConstant(), e.text,
					dimensions, 1, slices, dependencies(reference, all.toString()), e.owner, null, internal));
		}
	}

	/**
	 * The equation with each element x[i, j] of an array variable read as x.get( i, j ).
	 */
	String toJava(String text)
	{
		if (text == null || arrayElement == null)
			return text;
		return arrayElement.matcher(text).replaceAll("$1.get( $2 )");
	}

	private static String alternatives(Collection<String> names)
	{
		StringBuilder result = new StringBuilder();
		for (String name : names)
			result.append(result.length() > 0 ? "|" : "").append(Pattern.quote(name));
		return result.toString();
	}

	private static Set<String> dependencies(Pattern reference, String text)
	{
		Set<String> result = new HashSet<String>();
		if (text != null)
			for (Matcher m = reference.matcher(text); m.find();)
				result.add(m.group());
		return result;
	}

	/**
	 * A slice per equation of the array, named by SliceDefinition's indexed names: the slices of
	 * x are _x_slice_idx__0, _x_slice_idx__1 and so on.
	 */
	private static List<SliceDefinition> sliceDefinitions(Equation e)
	{
		String methodName = "_" + e.name + "_slice";
		String prefix = SliceDefinition.uniqueIndexPrefix(methodName);
		List<SliceDefinition> result = new ArrayList<SliceDefinition>();
		for (CustomExpression expression : e.slices)
		{
			List<String> itemNames = new ArrayList<String>();
			for (ISliceItemReference ref : expression.getCoordinates())
				itemNames.add(ref instanceof DimensionItemReference ? ((DimensionItemReference) ref).getItemName()
						: ((DimensionReference) ref).getClassName());
			StringBuilder name = new StringBuilder();
			SliceDefinition.appendIndexedName(name, null, methodName, prefix, result.size());
			result.add(new SliceDefinition(expression.getCoordinates(), itemNames, name.toString(), expression,
					e.name + itemNames));
		}
		return result;
	}

	/**
	 * Replaces each call of a macro known by its name and argument count with the name of the
	 * copy of the macro's variable named like the macro (or of its first variable). A call of an
	 * unknown macro stays.
	 */
	private String expandMacros(String text, Equation caller, List<Equation> equations)
	{
		if (text == null)
			return null;
		int from = 0;
		Matcher call = CALL.matcher(text);
		while (call.find(from))
		{
			// the arguments: split at the commas outside brackets, up to the closing parenthesis
			List<String> arguments = new ArrayList<String>();
			int depth = 0;
			int start = call.end();
			int close = -1;
			for (int i = call.end() - 1; i < text.length() && close < 0; i++)
			{
				char c = text.charAt(i);
				if (c == '(' || c == '[' || c == '{')
					depth++;
				else if ((c == ')' || c == ']' || c == '}') && --depth == 0)
					close = i;
				else if (c == ',' && depth == 1)
				{
					arguments.add(text.substring(start, i));
					start = i + 1;
				}
			}
			if (close < 0)
				break;
			arguments.add(text.substring(start, close));
			if (arguments.size() == 1 && arguments.get(0).trim().length() == 0)
				arguments.clear();
			IdentifierPattern macro = MacroRegistry.getInstance().getMacro(call.group(1), arguments.size());
			if (macro == null || macro.getReferences().isEmpty())
			{
				from = call.end();
				continue;
			}
			// calls in the arguments first, so that the copy's initial value and rate read the same copies
			for (int i = 0; i < arguments.size(); i++)
				arguments.set(i, expandMacros(arguments.get(i), caller, equations));
			String result = instantiate(macro, arguments, caller, equations);
			text = text.substring(0, call.start()) + result + text.substring(close + 1);
			from = call.start() + result.length();
			call = CALL.matcher(text);
		}
		return text;
	}

	/**
	 * Adds a copy of each of the macro's variables (it has at least one), named after the caller's
	 * element, with the arguments and the copies' names in place of the macro's; returns the name
	 * of the copy that is the call's value.
	 */
	private String instantiate(IdentifierPattern macro, List<String> arguments, Equation caller, List<Equation> equations)
	{
		Map<String, String> replacements = new HashMap<String, String>();
		for (int i = 0; i < arguments.size(); i++)
			replacements.put(macro.getKeywords().get(i), "(" + arguments.get(i).trim() + ")");
		String result = null;
		for (AbstractVariable ref : macro.getReferences())
		{
			String name = "_" + caller.owner.getName() + "_" + ref.getName();
			int n = 1;
			while (usedNames.contains(name + "_xjal"))
				name = "_" + caller.owner.getName() + "_" + ref.getName() + n++;
			usedNames.add(name + "_xjal");
			replacements.put(ref.getName(), name + "_xjal");
			if (result == null || ref.getName().equals(macro.getName()))
				result = name + "_xjal";
		}
		for (AbstractVariable ref : macro.getReferences())
		{
			Equation copy = new Equation(replacements.get(ref.getName()), null, caller.owner, ref instanceof ExpressionVariable);
			copy.text = replace(macro.getPattern(), ref.getDefaultValue(), replacements);
			if (copy.stock)
				copy.initial = replace(macro.getPattern(), ((ExpressionVariable) ref).getExpression(), replacements);
			equations.add(copy);
		}
		return result;
	}

	private static String replace(Pattern aliases, String text, Map<String, String> replacements)
	{
		Matcher m = aliases.matcher(text);
		StringBuffer result = new StringBuffer();
		while (m.find())
			m.appendReplacement(result, Matcher.quoteReplacement(replacements.get(m.group())));
		m.appendTail(result);
		return result.toString();
	}
}
