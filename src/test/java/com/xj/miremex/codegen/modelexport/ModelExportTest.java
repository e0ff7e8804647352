/*
 * Checks the generated export files for an experiment: applet HTML, a JNLP descriptor and run
 * scripts for Windows, Linux and Mac. Each experiment comes from a helper that gives it an 800 ×
 * 600 frame and 512 MB of memory and adds it to the model. The tests check the package-qualified
 * class names, the given jars followed by model.jar, the extra lib/OptQuest.jar for optimization,
 * frame sizes enlarged by the toolbar, and the native libraries listed when a 3D window is
 * present.
 */
package com.xj.miremex.codegen.modelexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miremex.ui.CodegenUtils;
import com.miremex.ui.ExportContext;
import com.xj.miremex.codegen.modelexport.IRunBatGenerator.FileType;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.Unnamed_Experiment_Frame;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModelExportTest
{
	/**
	 * The second argument, "shop", appears as the package of the exported classes, as in
	 * shop/Simulation$Applet.class.
	 */
	private final Model model = new Model("Shop", "shop");
	private final List<String> jars = Arrays.asList("lib/a.jar", "lib/b.jar");

	private <E extends Experiment> E experiment(E experiment, String name)
	{
		experiment.name = name;
		experiment.frame = new Unnamed_Experiment_Frame();
		experiment.frame.width = 800;
		experiment.frame.height = 600;
		// The 512 set here shows up in the run scripts as -Xmx512m.
		experiment.maximumMemory = 512;
		return model.add(experiment);
	}

	@Test
	public void appletHtmlNamesClassJarsAndFrameSize()
	{
		// The applet area is the frame size plus the toolbar, so an 800-wide frame becomes width
		// 800 + toolBar.width.
		Dimension toolBar = CodegenUtils.getToolBarDimension();
		String html = new AppletHtmlGenerator().generate(experiment(new SimulationExperiment(), "Simulation"), jars, false, "UTF-8");
		assertTrue(html.contains("code=\"shop/Simulation$Applet.class\""));
		// The archive list holds the given jars in order, then model.jar.
		assertTrue(html.contains("archive=\"lib/a.jar,lib/b.jar,model.jar\""));
		assertTrue(html.contains("width=\"" + (800 + toolBar.width) + "\""));
		assertTrue(html.contains("height=\"" + (600 + toolBar.height) + "\""));
		String optimization = new AppletHtmlGenerator().generate(experiment(new OptimizationExperiment(), "Opt"), jars, false, "UTF-8");
		assertTrue(optimization.contains("archive=\"lib/a.jar,lib/b.jar,model.jar,lib/OptQuest.jar\""));
	}

	@Test
	public void jnlpNamesClassJarsAndFrameSize()
	{
		Dimension toolBar = CodegenUtils.getToolBarDimension();
		// The JNLP lists model.jar first as the main jar, then the given jars.
		String jnlp = new AppletJnlpGenerator().generate(experiment(new SimulationExperiment(), "Simulation"), jars, "");
		assertTrue(jnlp.contains("main-class=\"shop.Simulation$Applet\""));
		assertTrue(jnlp.contains("<jar href=\"model.jar\" main=\"true\"/>\n\t\t<jar href=\"lib/a.jar\"/>\n\t\t<jar href=\"lib/b.jar\"/>\n\t\t<extension"));
		assertTrue(jnlp.contains("width=\"" + (800 + toolBar.width) + "\"\n\t\theight=\"" + (600 + toolBar.height) + "\""));
		String optimization = new AppletJnlpGenerator().generate(experiment(new OptimizationExperiment(), "Opt"), jars, "");
		assertTrue(optimization.contains("<jar href=\"lib/b.jar\"/>\n\t\t<jar href=\"lib/OptQuest.jar\"/>"));
	}

	@Test
	public void runScriptStartsTheExperimentWithItsJars()
	{
		// On Windows the classpath is joined with semicolons and ends with the engine jar, and %*
		// passes the script's arguments on.
		String bat = new RunBatGenerator().generate(FileType.WINDOWS_BAT, ExportContext.ExportTarget.WINDOWS, experiment(new SimulationExperiment(), "Simulation"), jars, false, false);
		assertTrue(bat.contains("%PATH_XJAL% -version:1.6+ -cp lib/a.jar;lib/b.jar;model.jar;com.xj.miremex.engine.sa.jar -Xmx512m shop.Simulation %*"));
		// Without a 3D window the script sets no native library variables.
		assertFalse(bat.contains("NATIVES"));
	}

	@Test
	public void runScriptsOfEachFlavourListTheNativesOfA3DWindow()
	{
		Experiment simulation = experiment(new SimulationExperiment(), "Simulation");
		Group group = simulation.add(new Group());
		// The 3D window sits inside a group, yet the scripts must still find it and add the
		// natives.
		group.children.add(new Window3D());
		RunBatGenerator generator = new RunBatGenerator();

		String bat = generator.generate(FileType.WINDOWS_BAT, ExportContext.ExportTarget.WINDOWS, simulation, jars, false, false);
		assertTrue(bat.startsWith("@REM "));
		// The Windows script chooses between the windows-amd64 and windows-i586 native folders.
		assertTrue(bat.contains("@SET NATIVES_FOLDER_XJAL=windows-amd64\n@SET NATIVES_CLASSPATH_XJAL=lib/windows-amd64/jogl.jar;lib/windows-amd64/gluegen-rt.jar"));
		assertTrue(bat.contains("@SET NATIVES_FOLDER_XJAL=windows-i586\n"));
		assertTrue(bat.contains("-Djava.library.path=lib/%NATIVES_FOLDER_XJAL% -cp "));
		assertTrue(bat.contains("com.xj.miremex.engine.sa.jar;%NATIVES_CLASSPATH_XJAL% -Xmx512m"));

		// The Linux script joins paths with colons and restores the saved directory at the end.
		String sh = generator.generate(FileType.LINUX_SH, ExportContext.ExportTarget.LINUX, simulation, jars, false, false);
		assertTrue(sh.startsWith("#!/bin/sh\n# "));
		assertTrue(sh.contains("then\n\tNATIVES_FOLDER_XJAL=linux-amd64\n"));
		assertTrue(sh.contains("else\n\tNATIVES_FOLDER_XJAL=linux-i586\n\tNATIVES_CLASSPATH_XJAL=lib/linux-i586/jogl.jar:lib/linux-i586/gluegen-rt.jar"));
		assertTrue(sh.contains("java -Djava.library.path=lib/${NATIVES_FOLDER_XJAL} -cp lib/a.jar:lib/b.jar:model.jar:com.xj.miremex.engine.sa.jar:${NATIVES_CLASSPATH_XJAL} "));
		assertTrue(sh.endsWith(" $*\ncd \"$DIR_BACKUP_XJAL\""));

		String mac = generator.generate(FileType.MAC_SH, ExportContext.ExportTarget.MAC, simulation, jars, false, false);
		// The Mac script uses the fixed macosx-universal folder and passes -d32.
		assertTrue(mac.contains("java -d32 -Xdock:name=\"MireMex Model\" -Djava.library.path=lib/macosx-universal -cp "));
		assertTrue(mac.contains(":lib/macosx-universal/jogl.jar:lib/macosx-universal/gluegen-rt.jar -Xmx512m"));
		// The Mac script type has an empty extension.
		assertEquals("", FileType.MAC_SH.getDotExtension());
	}
}
