/*
 * Checks how system dynamics in an agent class become source text, and tests the helpers behind
 * that step. One test builds a population model with stocks, flows, auxiliaries, a dimension, a
 * macro call, a causal link and a loop. It then matches the generated formula, loop, derivative,
 * dataset and descriptor code. Other tests drive AlgebraicLoopReporter on hand-made
 * FormulaVariables, look up macros in MacroRegistry, and expand a nested macro through
 * SystemDynamicsEquations. The last test loads a separate copy of the registry through a class
 * loader that cannot find macros.xml.
 */
package com.miremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;
import com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.connections.Flow;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.Link;
import com.xj.miremex.objectmodel.elements.graphical.variables.AuxVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CausalLoop;
import com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression;
import com.xj.miremex.objectmodel.elements.graphical.variables.EquationStyleEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Shadow;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.Rule;
import org.junit.Test;

/**
 * System dynamics in agent classes: the equation order, the algebraic-loop report and the macros.
 */
public class SystemDynamicsTest {

	@Rule
	public GeneratedSources sources = new GeneratedSources();

	private static <T extends com.xj.miremex.objectmodel.elements.AbstractModelElement> T named(T element, String name) {
		element.name = name;
		return element;
	}

	/**
	 * Adds an auxiliary to the class with the given formula text and returns it, so a test can
	 * keep it as a link end.
	 */
	private static AuxVariable aux(ActiveObjectClass aoc, String name, String formula) {
		AuxVariable aux = aoc.add(named(new AuxVariable(), name));
		aux.formula = formula;
		return aux;
	}

	/**
	 * Each flow gets three points at 0, 50 and 100 along y 0. valveIndex 1 picks the middle one:
	 * the expected births descriptor, with x 80, carries 130.0, which is 80 plus 50.
	 */
	private static Flow flow(ActiveObjectClass aoc, String name, String formula, double x, IConnectable source, IConnectable target) {
		Flow flow = aoc.add(named(new Flow(), name));
		flow.formula = formula;
		flow.x = x;
		flow.source = source;
		flow.target = target;
		for (int px = 0; px <= 100; px += 50)
			flow.pointList.addPoint(px, 0);
		flow.valveIndex = 1;
		return flow;
	}

	/**
	 * A population with birth and death flows and an auxiliary birth rate, a stock by sex, a smoothed
	 * birth count by macro, and two auxiliaries that use each other; a causal link and a loop.
	 */
	@Test
	public void writesThePopulationModelIntoTheAgentClass() throws Exception {
		Model model = new Model("Population", "pop");
		model.generationMode = 1;
		Dimension sex = model.add(named(new Dimension(), "Sex"));
		sex.type = DimensionTypeEnum.enumeration;
		sex.add(named(new DimensionItem(), "MALE"));
		sex.add(named(new DimensionItem(), "FEMALE"));
		ActiveObjectClass main = model.add(named(new ActiveObjectClass(), "Main"));
		main.autocreate = true;
		StockVariable population = main.add(named(new StockVariable(), "population"));
		population.equationStyle = EquationStyleEnum.classic;
		population.initialValue = "1000";
		population.x = 200;
		population.width = 40;
		population.height = 20;
		// births has no source and flows into population, and deaths leaves from population's
		// shadow. This gives "+births-deaths" in the derivative.
		flow(main, "births", "population * birthRate", 80, null, population);
		// deaths leave from a shadow of the population
		flow(main, "deaths", "population / 70", 220, population.addShadow(named(new Shadow(), "population")), null);
		AuxVariable birthRate = aux(main, "birthRate", "0.03");
		// The SMOOTH call adds a hidden stock, _smoothedBirths_SMOOTH_xjal. It starts at (births),
		// changes at ((births) - stock) / (5), and smoothedBirths reads its value.
		aux(main, "smoothedBirths", "SMOOTH(births, 5)");
		// a and b use each other. The expected source keeps b in computeFormulas_xjal and moves a
		// alone into computeAlgebraicLoop_xjal.
		aux(main, "a", "b + 1");
		aux(main, "b", "a / 2");
		StockVariable bySex = main.add(named(new StockVariable(), "bySex"));
		bySex.equationStyle = EquationStyleEnum.custom;
		// The Sex dimension makes bySex a HyperArray. Its custom expression becomes the per-slice
		// method _bySex_slice_idx__0, where bySex[Sex] is written as bySex.get( Sex ).
		bySex.dimensionReferences.add(new DimensionReference(sex));
		bySex.initialValue = "population / 2";
		CustomExpression rate = new CustomExpression();
		rate.coordinates.add(new DimensionReference(sex));
		rate.expression = "births / 2 - bySex[Sex] / 70";
		bySex.customExpressions.add(rate);
		Link link = main.add(named(new Link(), "link"));
		link.source = birthRate;
		// The first flow in the list is births, added first, so the link descriptor runs from
		// birthRate to births.
		link.target = main.getFlows().get(0);
		link.polarity = '+';
		CausalLoop loop = main.add(named(new CausalLoop(), "R1"));
		loop.type = "R";

		String src = sources.generate(model, main);

		assertTrue(src, src.contains("  public double population;\n\n  public HyperArray bySex = new HyperArray( Sex );\n"));
		// in dependency order; the macro's stock and its value; a of the loop a <-> b is cut out
		assertTrue(src, src.contains("  public void computeFormulas_xjal( boolean initial ) {\n"
				+ "    if ( initial ) population = \n1000 ;\n"
				+ "    birthRate = \n0.03 ;\n"
				+ "    births = \npopulation * birthRate ;\n"
				+ "    if ( initial ) _smoothedBirths_SMOOTH_xjal = (births);\n"
				+ "    if ( initial ) for ( int Sex : Sex.getIndices() ) bySex.set( \npopulation / 2 , Sex );\n"
				+ "    deaths = \npopulation / 70 ;\n"
				+ "    smoothedBirths = \n_smoothedBirths_SMOOTH_xjal ;\n"
				+ "    b = \na / 2 ;\n  }"));
		assertTrue(src, src.contains("  public void computeAlgebraicLoop_xjal( boolean initial ) {\n    a = \nb + 1 ;\n  }"));
		assertTrue(src, src.contains("  public double _bySex_slice_idx__0( int Sex ) {\n    return \nbirths / 2 - bySex.get( Sex ) / 70 ;\n  }"));
		assertTrue(src, src.contains("  public void computeDerivatives_xjal() {\n"
				+ "    _population_derivative_xjal = +births-deaths;\n"
				+ "    for ( int Sex : Sex.getIndices() ) _bySex_derivative_xjal.set( _bySex_slice_idx__0( Sex ), Sex );\n"
				+ "    __smoothedBirths_SMOOTH_xjal_derivative_xjal = ((births) - _smoothedBirths_SMOOTH_xjal) / (5);\n  }"));
		// One DataSet per Sex item gives an array of 2.
		assertTrue(src, src.contains("  public DataSet[] _ds_bySex = new DataSet[ 2 ];\n  { for ( int i = 0; i < _ds_bySex.length; i++ ) _ds_bySex[ i ] = new DataSet(); }"));
		assertTrue(src, src.contains("  public void updateDataSets_xjal() {\n    _ds_population.add( time(), population );\n"));
		assertTrue(src, src.contains("\n    for ( int Sex : Sex.getIndices() ) _ds_bySex[ bySex.getPosOf( Sex ) ].add( time(), bySex.get( Sex ) );\n"));
		// the run configuration: the flows' points and valves, the link to the births valve, the loop
		assertTrue(src, src.contains("d( population ) / dt : +births-deaths\""));
		assertTrue(src, src.contains("FlowDescriptor( \"births\", null, false, new double[] { 80.0, 130.0, 141.0, }, new double[] { 0.0, 0.0, 0.0, }, 130.0, 0.0, 0.0, "));
		assertTrue(src, src.contains("LinkDescriptor( \"birthRate\", \"births\", false, 5.0, 0.0, 110.0, 0.0, 0.0, 0.0, \"+\" ) );"));
		assertTrue(src, src.contains("CausalLoopDescriptor( \"R1\", 0.0, 0.0, \"R\" ) );"));
		// the user's formula is marked
		List<String> formulas = new ArrayList<String>();
		for (ISourceMarker m : main.getJavaResource().getMarkers())
			if (m.getName().equals("Formula"))
				formulas.add(src.substring(m.getPosition().offset, m.getPosition().offset + m.getPosition().length));
		assertTrue(formulas.toString(), formulas.contains("\npopulation * birthRate "));
	}

	private static FormulaVariable formula(String name, boolean array, String... dependencies) {
		// The array flag gives a one-dimension list, so the reporter calls the variable an array
		// variable; otherwise the list is null. Only the name and the dependency names vary
		// between calls.
		List<Dimension> dims = array ? Collections.singletonList(new Dimension()) : null;
		return new FormulaVariable(name, false, true, "", dims, 1, null, new HashSet<String>(Arrays.asList(dependencies)), null, null, false);
	}

	@Test
	public void equationsComeAfterWhatTheyUse() {
		FormulaVariable x = formula("x", false, "y"), w = formula("w", false), y = formula("y", false, "z"), z = formula("z", false);
		List<FormulaVariable> ordered = new ArrayList<FormulaVariable>(), cyclic = new ArrayList<FormulaVariable>();
		new AlgebraicLoopReporter(new ArrayList<IStatus>()).processAlgebraicLoops(Arrays.asList(x, w, y, z), ordered, cyclic, "");
		// The chain z, y, x comes first, with each after what it uses, and w follows even though
		// it was listed second and depends on nothing.
		assertEquals(Arrays.asList(z, y, x, w), ordered);
		assertTrue(cyclic.isEmpty());
	}

	@Test
	public void aLoopIsCutAndReportedWithItsMembersOnly() {
		// a uses the loop b <-> c but is not in it
		FormulaVariable a = formula("a", false, "b"), b = formula("b", true, "c"), c = formula("c", false, "b");
		List<IStatus> statuses = new ArrayList<IStatus>();
		List<FormulaVariable> ordered = new ArrayList<FormulaVariable>(), cyclic = new ArrayList<FormulaVariable>();
		new AlgebraicLoopReporter(statuses).processAlgebraicLoops(Arrays.asList(a, b, c), ordered, cyclic, "Main: ");
		// Of the loop b <-> c only b is moved to cyclic. c stays in the ordered list after a.
		assertEquals(Arrays.asList(b), cyclic);
		assertEquals(Arrays.asList(a, c), ordered);
		assertEquals(1, statuses.size());
		assertEquals(IStatus.ERROR, statuses.get(0).getSeverity());
		// The prefix "Main: " passed in heads the message, and the loop path starts and ends at b.
		assertTrue(statuses.get(0).getMessage(), statuses.get(0).getMessage().startsWith("Main: Array variable 'b' is involved into algebraic loop: 'b -> c -> b'."));
	}

	@Test
	public void aMacroIsFoundByNameAndArgumentCount() {
		// Lookup uses both the name and the argument count; the next lines show that a wrong count
		// or an unknown name gives null.
		IdentifierPattern smooth = MacroRegistry.getInstance().getMacro("SMOOTH", 2);
		assertEquals(Arrays.asList("input", "delay"), smooth.getKeywords());
		ExpressionVariable stock = (ExpressionVariable) smooth.getReferences().get(0);
		// In the population test these two strings appear as the hidden stock's rate and its
		// initial value, with input and delay filled in.
		assertEquals("(input - SMOOTH) / delay", stock.getDefaultValue());
		assertEquals("input", stock.getExpression());
		assertEquals(Collections.singleton("input"), stock.getDependencies());
		assertNull(MacroRegistry.getInstance().getMacro("SMOOTH", 1));
		assertNull(MacroRegistry.getInstance().getMacro("DELAY", 2));
	}

	/** The inner call is one copy, read by both the initial value and the rate of the outer one. */
	@Test
	public void aNestedMacroCallIsExpandedOnce() {
		ActiveObjectClass main = new Model("M", "m").add(named(new ActiveObjectClass(), "Main"));
		aux(main, "z3", "1");
		aux(main, "nested", "SMOOTH(SMOOTH(z3, 1), 5)");
		List<ExpressionVariable> copies = new ArrayList<ExpressionVariable>();
		// Only the ExpressionVariables among the equations' variables are the macro copies; the
		// plain auxiliaries are skipped.
		for (AbstractVariable v : new SystemDynamicsEquations(main, new ArrayList<IStatus>()).variables)
			if (v instanceof ExpressionVariable)
				copies.add((ExpressionVariable) v);
		assertEquals(2, copies.size());
		// The inner copy comes first. The outer copy's input is the inner copy's name in
		// parentheses, and its delay is 5.
		String inner = copies.get(0).getName(), outer = copies.get(1).getName();
		assertEquals("(" + inner + ")", copies.get(1).getExpression());
		assertEquals("((" + inner + ") - " + outer + ") / (5)", copies.get(1).getDefaultValue());
	}

	/** Loads the plug-in's classes afresh where macros.xml cannot be found. */
	private static class WithoutMacrosFile extends ClassLoader {
		WithoutMacrosFile() {
			// The parent is the loader that loaded this test, so every class outside the redefined
			// set resolves as usual.
			super(SystemDynamicsTest.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Only classes of this package and Activator are defined again. The MacroRegistry
			// obtained through this loader is a distinct class with its own static state, apart
			// from the one the other tests use.
			if (!name.startsWith("com.miremex.ui.") && !name.equals(Activator.class.getName()))
				return super.loadClass(name, resolve);
			// findLoadedClass under the class-loading lock makes each name defined at most once
			// per loader, since defining the same name twice in one loader fails.
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					// The class bytes are read through the parent, not through this loader, so the
					// override of getResource below plays no part in finding them.
					try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
						byte[] bytes = in.readAllBytes();
						c = defineClass(name, bytes, 0, bytes.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
				return c;
			}
		}

		@Override
		public URL getResource(String name) {
			// Hides macros.xml and only that resource; all other lookups go to the parent as
			// usual.
			return name.endsWith("macros.xml") ? null : super.getResource(name);
		}
	}

	@Test
	public void withoutTheMacrosFileTheRegistryIsEmpty() throws Exception {
		Class<?> registryClass = new WithoutMacrosFile().loadClass(MacroRegistry.class.getName());
		// The class comes from another loader and cannot be cast to the MacroRegistry this test
		// compiles against, so it is built and called through reflection.
		Object registry = registryClass.getConstructor().newInstance();
		assertEquals(Collections.emptyList(), registryClass.getMethod("getMacros").invoke(registry));
		assertNull(registryClass.getMethod("getMacro", String.class, int.class).invoke(registry, "SMOOTH", 2));
	}
}
