/*
 * Checks the source generated for optimization experiments. It covers which parameters become
 * optimizer variables, how constraints are split into linear terms or evaluated expressions, and
 * how parameter names differing only in case are made unique. Each test fills the experiment's
 * parameter store through set, which gives every entry the range 0 to 10. It then either writes
 * the class through GeneratedSources or calls OptimizationGenerator directly, and asserts on text
 * fragments.
 */
package com.miremex.ui;

import static com.miremex.ui.ExperimentModels.NL;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.optimization.Constraint;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperimentParamValue;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationParamTypeEnum;
import com.xj.miremex.objectmodel.elements.experiment.optimization.Unnamed_Constraint_Type;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;

public class OptimizationGeneratorTest
{
	@Rule
	public GeneratedSources sources = new GeneratedSources();

	/**
	 * A shared constraint type; its name is what the generated calls print as LESS_OR_EQUAL.
	 */
	static final Unnamed_Constraint_Type LE = new Unnamed_Constraint_Type("LESS_OR_EQUAL");

	/**
	 * Puts an entry for p into the experiment's store and returns it, so a caller can also set a
	 * value, as the fixed b gets "3".
	 */
	static OptimizationExperimentParamValue set(OptimizationExperiment e, Parameter p, OptimizationParamTypeEnum type)
	{
		OptimizationExperimentParamValue v = new OptimizationExperimentParamValue();
		v.type = type;
		// These bounds show up as 0.0 and 10.0 in the generated addParameter call.
		v.min = 0;
		v.max = 10;
		e.getParameterValuesStore().getParametersAndValues().put(p, v);
		return v;
	}

	/** a varied, b fixed; one linear and one non-linear constraint. */
	@Test
	public void optimizationExperimentSource() throws Exception
	{
		ExperimentModels m = new ExperimentModels(0);
		OptimizationExperiment e = m.experiment(new OptimizationExperiment(), "Opt");
		set(e, m.a, OptimizationParamTypeEnum.CONTINUOUS);
		set(e, m.b, OptimizationParamTypeEnum.FIXED).value = "3";
		// The objective is copied into the generated return statement as written.
		e.objective = "root.cost";
		// Traced: "2*a + 1" ≤ 10 is linear, so a gets coefficient 2.0 and the constant 1 moves
		// into the bound, 10 - 1 = 9.0.
		e.constraints.add(new Constraint(true, "2*a + 1", LE, 10));
		// a*a is not linear, so it is registered by number as addConstraint( 1, ... ), and the
		// case 1 branch returns the expression itself.
		e.constraints.add(new Constraint(true, "a*a", LE, 50));

		String src = sources.generate(m.model, e);

		assertTrue(src.contains("public class Opt extends ExperimentOptimization<Main> {"));
		assertTrue(src.contains("  public double a;"));
		assertTrue(src.contains("    root.a = a;"));
		assertTrue(src.contains("    Optimization optimization = createOptimization( this, engine, 0 );"));
		assertTrue(src.contains("    optimization.addParameter( \"a\", OptimizationParameterType.CONTINUOUS, 0.0, 10.0, 0.0 );"));
		// the linear constraint as its terms, the constant moved into the bound
		assertTrue(src.contains("    optimization.addLinearConstraint( new String[] { \"a\" }, new double[] { 2.0 }, LESS_OR_EQUAL, 9.0 );"));
		// the non-linear one from its own expression
		assertTrue(src.contains("    optimization.addConstraint( 1, LESS_OR_EQUAL, 50.0 );"));
		assertTrue(src.contains("      case 1: return " + NL + "a*a ;"));
		assertTrue(src.contains("    return " + NL + "root.cost ;"));
		// the fixed parameter is no optimizer variable: the root gets its value
		assertFalse(src.contains("\"b\""));
		// The fixed b gets no field and no addParameter entry; its value 3 is assigned to root.b
		// like a plain experiment value.
		assertFalse(src.contains("public double b;"));
		assertTrue(src.contains("    root.b = " + NL + "3 ;"));
		assertTrue(src.contains("      return new Opt();"));
	}

	/** Parameters whose names differ only in case get unique names, and expressions follow them. */
	@Test
	public void uniqueNamesForParametersDifferingInCase()
	{
		ExperimentModels m = new ExperimentModels(0);
		// Here Rate keeps its name and rate becomes _rate_0.
		Parameter upper = m.parameter("Rate", "0");
		Parameter lower = m.parameter("rate", "0");
		OptimizationExperiment e = m.experiment(new OptimizationExperiment(), "Opt");
		set(e, upper, OptimizationParamTypeEnum.CONTINUOUS);
		set(e, lower, OptimizationParamTypeEnum.CONTINUOUS);
		e.objective = "rate * 2";
		// This constraint is linear in both parameters, so both names appear in the term array,
		// the renamed one as _rate_0.
		e.constraints.add(new Constraint(true, "Rate + rate", LE, 5));
		e.constraints.add(new Constraint(true, "rate * Rate", LE, 5));

		String src = new OptimizationGenerator().generate(e, new ArrayList<ISourceMarker>(), 0, 0);

		assertTrue(src.contains("  public double Rate;"));
		assertTrue(src.contains("  public double _rate_0;"));
		// The generated field uses the unique name but still assigns the root's own parameter
		// rate.
		assertTrue(src.contains("    root.rate = _rate_0;"));
		assertTrue(src.contains("    optimization.addParameter( \"_rate_0\", "));
		assertTrue(src.contains("new String[] { \"Rate\", \"_rate_0\" }"));
		// Occurrences of rate in the objective and in the non-linear constraint are rewritten to
		// _rate_0, while Rate stays as it is.
		assertTrue(src.contains("    return " + NL + "_rate_0 * 2 ;"));
		assertTrue(src.contains("      case 1: return " + NL + "_rate_0 * Rate ;"));
	}
}
