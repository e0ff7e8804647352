package com.miremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * System dynamics in agent classes: the equation order, the algebraic-loop report and the macros.
 */
public class SystemDynamicsTest {

	private static FormulaVariable formula(String name, boolean array, String... dependencies) {
		List<Dimension> dims = array ? Collections.singletonList(new Dimension()) : null;
		return new FormulaVariable(name, false, true, "", dims, 1, null, new HashSet<String>(Arrays.asList(dependencies)), null, null, false);
	}

	@Test
	public void equationsComeAfterWhatTheyUse() {
		FormulaVariable x = formula("x", false, "y"), w = formula("w", false), y = formula("y", false, "z"), z = formula("z", false);
		List<FormulaVariable> ordered = new ArrayList<FormulaVariable>(), cyclic = new ArrayList<FormulaVariable>();
		new AlgebraicLoopReporter(new ArrayList<IStatus>()).processAlgebraicLoops2(Arrays.asList(x, w, y, z), ordered, cyclic, "");
		assertEquals(Arrays.asList(z, y, x, w), ordered);
		assertTrue(cyclic.isEmpty());
	}

	@Test
	public void aLoopIsCutAndReportedWithItsMembersOnly() {
		// a uses the loop b <-> c but is not in it
		FormulaVariable a = formula("a", false, "b"), b = formula("b", true, "c"), c = formula("c", false, "b");
		List<IStatus> statuses = new ArrayList<IStatus>();
		List<FormulaVariable> ordered = new ArrayList<FormulaVariable>(), cyclic = new ArrayList<FormulaVariable>();
		new AlgebraicLoopReporter(statuses).processAlgebraicLoops2(Arrays.asList(a, b, c), ordered, cyclic, "Main: ");
		assertEquals(Arrays.asList(b), cyclic);
		assertEquals(Arrays.asList(a, c), ordered);
		assertEquals(1, statuses.size());
		assertEquals(IStatus.ERROR, statuses.get(0).getSeverity());
		assertTrue(statuses.get(0).getMessage(), statuses.get(0).getMessage().startsWith("Main: Array variable 'b' is involved into algebraic loop: 'b -> c -> b'."));
	}

	@Test
	public void aMacroIsFoundByNameAndArgumentCount() {
		IdentifierPattern smooth = MacroRegistry.getInstance().getMacro("SMOOTH", 2);
		assertEquals(Arrays.asList("input", "delay"), smooth.getKeywords());
		ExpressionVariable stock = (ExpressionVariable) smooth.getReferences().get(0);
		assertEquals("(input - SMOOTH) / delay", stock.getDefaultValue());
		assertEquals("input", stock.getExpression());
		assertEquals(Collections.singleton("input"), stock.getDependencies());
		assertNull(MacroRegistry.getInstance().getMacro("SMOOTH", 1));
		assertNull(MacroRegistry.getInstance().getMacro("DELAY", 2));
	}

	/** Loads the plug-in's classes afresh where macros.xml cannot be found. */
	private static class WithoutMacrosFile extends ClassLoader {
		WithoutMacrosFile() {
			super(SystemDynamicsTest.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith("com.miremex.ui.") && !name.equals(Activator.class.getName()))
				return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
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
			return name.endsWith("macros.xml") ? null : super.getResource(name);
		}
	}

	@Test
	public void withoutTheMacrosFileTheRegistryIsEmpty() throws Exception {
		Class<?> registryClass = new WithoutMacrosFile().loadClass(MacroRegistry.class.getName());
		Object registry = registryClass.getConstructor().newInstance();
		assertEquals(Collections.emptyList(), registryClass.getMethod("getMacros").invoke(registry));
		assertNull(registryClass.getMethod("getMacro", String.class, int.class).invoke(registry, "SMOOTH", 2));
	}
}
