package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.experiment.optimization.Constraint;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Constraint made of linear terms of the parameters.
 */
public class LinearConstraint extends Constraint {
	/**
	 * After fromParameters, every term has a non-null parameter and the list is unmodifiable.
	 */
	private final List<LinearTerm> terms;
	
	/**
	 * Keeps the given {@code terms} list as is.
	 */
	private LinearConstraint(Constraint c, List<LinearTerm> terms, double bound) {
		// An empty expression is passed because getExpression is overridden to throw. The bound is
		// the one already adjusted for constant terms.
		super(c.isEnabled(), "", c.getType(), bound);
		this.terms = terms;
	}
	
	public List<LinearTerm> getTerms() {
		return terms;
	}
	
	/**
	 * @param parameters parameters the expression of the constraint may refer to
	 * 
	 * @return linear constraint, parsed from the source constraint, or
	 *         {@code null} if the expression could not be parsed into terms.
	 *         Terms without a parameter are moved into the bound.
	 */
	public static LinearConstraint fromParameters(Collection<Parameter> parameters, Constraint c) {
		List<LinearTerm> terms = ParameterExpressionParser.parseTerms(parameters, c.getExpression());
		if (terms == null)
			return null;

		// Constant terms move to the bound side. For example, 2*x + 3 against bound 10 becomes 2*x
		// against bound 7, whatever the constraint type.
		double bound = c.getBound();
		// eliminate fixed parameters:
		for (Iterator<LinearTerm> iterator = terms.iterator(); iterator.hasNext();) {
			LinearTerm term = iterator.next();
			if (term.getParameter() == null) { // fixed term
				bound -= term.getCoefficient();
				// This requires the list returned by parseTerms to support removal through its
				// iterator. Wrapping therefore happens only afterwards.
				iterator.remove();
			}
		}
		
		return new LinearConstraint(c, Collections.unmodifiableList(terms), bound);
	}

	/**
	 * Not supported: this constraint keeps only its parsed terms.
	 */
	@Override
	public String getExpression() {
		throw new UnsupportedOperationException("LinearConstraint has only parsed expression! use getParsedExpression()");
	}

	@Override
	public String toString() {
		return "[LinearConstraint: super=" + super.toString() +
			", parsedExpression=" + terms +
			"]";
	}

	public static class LinearTerm {
		
		/**
		 * Constant term has {@code null} parameter, i.e. the parameter
		 * object describing the variable is {@code null}
		 */
		private final Parameter parameter;
	
		private final double coefficient;
	
		/**
		 * @param parameter parameter, described by this term
		 * 
		 * @param coefficient coefficient of the parameter in the (linear)
		 *      expression
		 */
		public LinearTerm(Parameter parameter, double coefficient) {
			this.parameter = parameter;
			this.coefficient = coefficient;
		}
	
		public double getCoefficient() {
			return coefficient;
		}
	
		/**
		 * @return parameter, described by this term, or {@code null}, fixed
		 *         term has {@code null} parameter.
		 */
		public Parameter getParameter() {
			return parameter;
		}
		
		@Override
		public String toString() {
			return coefficient + "*" + parameter.getName();
		}
	}
}
