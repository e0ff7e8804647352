package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a linear expression of parameters, such as <code>2*a - b/4 + 3</code>, into its terms.
 */
public final class ParameterExpressionParser
{
	private static final Pattern TOKEN = Pattern.compile(
			"\\s*(?:([0-9]+(?:\\.[0-9]*)?(?:[eE][-+]?[0-9]+)?|\\.[0-9]+(?:[eE][-+]?[0-9]+)?)|([A-Za-z_$][A-Za-z0-9_$]*)|([-+*/]))");

	private ParameterExpressionParser()
	{
	}

	/**
	 * @return the terms, one per parameter named, with the constant (if any) as a term without
	 *         parameter; or null when the expression is not a linear expression of the given
	 *         parameters. The list can be changed.
	 */
	public static List<LinearConstraint.LinearTerm> parseTerms(Collection<Parameter> parameters, String expression)
	{
		if (expression == null)
			return null;
		Map<String, Parameter> byName = new LinkedHashMap<String, Parameter>();
		for (Parameter p : parameters)
			byName.put(p.getName(), p);
		List<String> tokens = new ArrayList<String>();
		Matcher m = TOKEN.matcher(expression);
		int pos = 0;
		while (pos < expression.length())
		{
			if (expression.substring(pos).trim().isEmpty())
				break;
			if (!m.find(pos) || m.start() != pos)
				return null;
			tokens.add(m.group().trim());
			pos = m.end();
		}
		if (tokens.isEmpty())
			return null;
		Map<Parameter, Double> coefficients = new LinkedHashMap<Parameter, Double>();
		double constant = 0.0;
		boolean hasConstant = false;
		int i = 0;
		while (i < tokens.size())
		{
			double sign = 1.0;
			while (i < tokens.size() && (tokens.get(i).equals("+") || tokens.get(i).equals("-")))
			{
				if (tokens.get(i).equals("-"))
					sign = -sign;
				i++;
			}
			// one term: factors joined by * or /, at most one of them a parameter
			double factor = sign;
			Parameter parameter = null;
			boolean expectOperand = true;
			boolean divide = false;
			for (; i < tokens.size(); i++)
			{
				String t = tokens.get(i);
				if (expectOperand)
				{
					if (Character.isDigit(t.charAt(0)) || t.charAt(0) == '.')
					{
						double v = Double.parseDouble(t);
						if (divide && v == 0.0)
							return null;
						factor = divide ? factor / v : factor * v;
					}
					else if (Character.isJavaIdentifierStart(t.charAt(0)))
					{
						Parameter p = byName.get(t);
						if (p == null || parameter != null || divide)
							return null;
						parameter = p;
					}
					else
						return null;
					expectOperand = false;
				}
				else if (t.equals("*") || t.equals("/"))
				{
					divide = t.equals("/");
					expectOperand = true;
				}
				else
					break;
			}
			if (expectOperand)
				return null;
			if (parameter == null)
			{
				constant += factor;
				hasConstant = true;
			}
			else
			{
				Double old = coefficients.get(parameter);
				coefficients.put(parameter, (old == null ? 0.0 : old) + factor);
			}
		}
		List<LinearConstraint.LinearTerm> terms = new ArrayList<LinearConstraint.LinearTerm>();
		for (Map.Entry<Parameter, Double> e : coefficients.entrySet())
			terms.add(new LinearConstraint.LinearTerm(e.getKey(), e.getValue()));
		if (hasConstant)
			terms.add(new LinearConstraint.LinearTerm(null, constant));
		return terms;
	}
}
