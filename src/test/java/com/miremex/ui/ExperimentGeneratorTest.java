/*
 * Checks the Java source generated for simulation and compare-runs experiments over the model that
 * ExperimentModels builds. The source is either written to disk through GeneratedSources with a
 * source manager, or returned directly by ExperimentGenerator. Each test builds a fresh model in a
 * given generation mode, attaches an experiment and sets parameter values, then asserts on
 * fragments of the produced text and on its source markers. In mode 0 a parameter without an
 * experiment value still gets its default (b = 2). In mode 1 such a parameter is left out, and so
 * is a blank value.
 */
package com.miremex.ui;

import static com.miremex.ui.ExperimentModels.NL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.experiment.compareruns.CompareRunsExperiment;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;

public class ExperimentGeneratorTest
{
	@Rule
	public GeneratedSources sources = new GeneratedSources();

	@Test
	public void simulationExperimentSource() throws Exception
	{
		ExperimentModels m = new ExperimentModels(0);
		SimulationExperiment e = m.experiment(new SimulationExperiment(), "Sim");
		ExperimentModels.setValue(e, m.a, "5");
		// The Real Time Scale UI property becomes a realTimeScale assignment in the simulation
		// class; the compare-runs test sets the same property and expects no such line.
		e.uiProperties.put("Real Time Scale", 2.0);

		String src = sources.generate(m.model, e);

		assertTrue(src.startsWith("package pkg;" + NL));
		assertTrue(src.contains("public class Sim extends ExperimentSimulation<Main> {"));
		assertTrue(src.contains("    realTimeScale = 2.0;"));
		assertTrue(src.contains("    Main root = new Main( engine, null, null );"));
		// the value the experiment sets, and b's default where it sets none
		assertTrue(src.contains("    root.a = " + NL + "5 ;"));
		assertTrue(src.contains("    root.b = " + NL + "2 ;"));
		// Stop time 100.0 and seed 1L come from ExperimentModels.experiment, which sets finalTime
		// 100 and seedValue "1".
		assertTrue(src.contains("    engine.setStopTime( 100.0 );"));
		assertTrue(src.contains("    engine.getDefaultRandomGenerator().setSeed( 1L );"));
		assertTrue(src.contains("    engine.setVMethods( " + 0x68435 + " );"));
		assertTrue(src.contains("    prepareBeforeExperimentStart_xjal( Sim.class );"));
		assertTrue(src.contains("  public static class Applet extends ExperimentApplet {"));
		assertTrue(src.contains("      return new Sim();"));
		// The first marker belongs to parameter a and covers its value text. The expected span
		// begins at the last character of the line separator, so with "\r\n" it covers "\n"
		// followed by "5 ".
		ISourceMarker first = e.getJavaResource().getMarkers().get(0);
		assertEquals("a", first.getName());
		assertEquals(NL.substring(NL.length() - 1) + "5 ",
				src.substring(first.getPosition().offset, first.getPosition().offset + first.getPosition().length));
	}

	@Test
	public void compareRunsExperimentSource() throws Exception
	{
		ExperimentModels m = new ExperimentModels(0);
		CompareRunsExperiment e = m.experiment(new CompareRunsExperiment(), "Cmp");
		ExperimentModels.setValue(e, m.a, "5");
		e.uiProperties.put("Real Time Scale", 2.0);

		String src = sources.generate(m.model, e);

		assertTrue(src.contains("public class Cmp extends ExperimentCompareRuns<Main> {"));
		assertTrue(src.contains("    root.a = " + NL + "5 ;"));
		// Although the property is set exactly as in the simulation test, the compare-runs class
		// gets no real-time scale.
		assertFalse(src.contains("realTimeScale"));
		assertTrue(src.contains("      return new Cmp();"));
	}

	/** In mode 1 a parameter the experiment sets no value for keeps the root's own default. */
	@Test
	public void modeOneLeavesUnsetParametersToTheRoot()
	{
		ExperimentModels m = new ExperimentModels(1);
		SimulationExperiment e = m.experiment(new SimulationExperiment(), "Sim");
		ExperimentModels.setValue(e, m.a, "5");

		// Generating directly needs no temporary project and writes no file; markers go into the
		// fresh list passed in.
		String src = new ExperimentGenerator().generate(e, new ArrayList<ISourceMarker>(), 0);

		assertTrue(src.contains("    root.a = " + NL + "5 ;"));
		// b has default "2", yet in mode 1 no line assigns it, unlike the mode 0 test, where
		// root.b gets 2.
		assertFalse(src.contains("root.b"));
	}

	/** In mode 1 a blank value is left to the root, as no value is. */
	@Test
	public void modeOneLeavesBlankValuesToTheRoot()
	{
		ExperimentModels m = new ExperimentModels(1);
		Parameter label = m.parameter("label", null);
		label.type = "String";
		SimulationExperiment e = m.experiment(new SimulationExperiment(), "Sim");
		// An empty string counts as blank, so label gets no assignment at all.
		ExperimentModels.setValue(e, label, "");

		String src = new ExperimentGenerator().generate(e, new ArrayList<ISourceMarker>(), 0);

		assertFalse(src.contains("root.label"));
	}
}
