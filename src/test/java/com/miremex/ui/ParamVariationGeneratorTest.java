/*
 * Checks the parameter-variation experiment class. A parameter given as a range becomes a varied
 * field passed to variation.addParameter, while one given a single value is assigned to the root
 * and never named as varied. The replication count is written as given.
 */
package com.miremex.ui;

import static com.miremex.ui.ExperimentModels.NL;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.paramvariation.ParamVariationExperimentParamValue;

import org.junit.Rule;
import org.junit.Test;

public class ParamVariationGeneratorTest
{
	@Rule
	public GeneratedSources sources = new GeneratedSources();

	/** a varied from 0 to 10 by 2, b fixed at 7, three replications. */
	@Test
	public void paramVariationExperimentSource() throws Exception
	{
		ExperimentModels m = new ExperimentModels(0);
		ParamVariationExperiment e = m.experiment(new ParamVariationExperiment(), "Var");
		ParamVariationExperimentParamValue a = new ParamVariationExperimentParamValue();
		// min is left unset and appears as 0.0, the lower bound in addParameter( "a", 0.0, 10.0,
		// 2.0 ).
		a.range = true;
		a.max = 10;
		a.step = 2;
		ParamVariationExperimentParamValue b = new ParamVariationExperimentParamValue();
		// Without range, the value 7 is assigned as root.b, and b gets no field.
		b.value = "7";
		e.parametersAndValues.put(m.a, a);
		e.parametersAndValues.put(m.b, b);
		e.replications = 3;

		String src = sources.generate(m.model, e);

		assertTrue(src.contains("public class Var extends ExperimentParamVariation<Main> {"));
		assertTrue(src.contains("  public double a;"));
		assertTrue(src.contains("    root.a = a;"));
		assertTrue(src.contains("    root.b = " + NL + "7 ;"));
		assertTrue(src.contains("    variation.setReplications( 3 );"));
		assertTrue(src.contains("    variation.addParameter( \"a\", 0.0, 10.0, 2.0 );"));
		// No quoted "b" anywhere means b was never registered with the variation.
		assertFalse(src.contains("\"b\""));
		assertTrue(src.contains("      return new Var();"));
	}
}
