/*
 * Exercises the source manager that a factory builds for the example host's model, which is bound
 * to a project in a temporary folder. Each test checks the files written under
 * src.generated/example, their content and the events a shared listener records. setUp builds the
 * model and the manager, and it organizes the folders before any test runs, so the package folder
 * already exists. The listener turns each callback into a string in the events list, which lets a
 * test compare the generation order as one list. It is registered on the factory in setUp and
 * unregistered in tearDown.
 */
package com.xj.miremex.codegen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.miremex.ui.Object3DImage;
import com.xj.miremex.codegen.markup.JavaResource;
import com.xj.miremex.example.ExampleHost;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.CustomExperiment;
import com.xj.miremex.objectmodel.elements.experiment.optimization.OptimizationExperiment;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimePlot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.PlotExpression;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.references.ClassReference;
import com.xj.miremex.workspace.FileWorkspace;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The source manager as the host drives it, on the example host's model.
 */
public class SourceManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Model model;
    private File project;
    private File packageFolder;
    private ISourceManager manager;
    /**
     * The 1000 given here is later looked for in the generated optimization experiment's source,
     * in generatesChosenElementsOfEachKind.
     */
    private final SourceManagerFactory factory = new SourceManagerFactory(1000);
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * The before entry carries the generation mode and the after entry does not, so main mode 1
     * yields "before Main.java 1" followed by "after Main.java".
     */
    private final IGenerationListener listener = new IGenerationListener() {
        public void beforeGenerate(JavaResource resource, int generationMode) {
            events.add("before " + resource.getFileName() + " " + generationMode);
        }

        public void afterGenerate(JavaResource resource, int generationMode) {
            events.add("after " + resource.getFileName());
        }
    };

    @Before
    public void setUp() throws Exception {
        // The model and the project get separate temporary folders, so checks on the project
        // folder never see the model's own files.
        model = ExampleHost.buildModel(temp.newFolder("model"));
        project = temp.newFolder("project");
        model.eclipseProject = FileWorkspace.project(project);
        manager = factory.newSourceManager(model);
        manager.setEclipseProject(model.eclipseProject);
        // Organizing here creates the classes folder and the generated package folder, which the
        // folder test asserts before it generates anything.
        manager.organizeFolders();
        // Every test reads and checks generated files in this folder.
        packageFolder = new File(project, "src.generated/example");
        // The registration is undone in tearDown, so the listener does not outlive the test.
        factory.registerGenerationListener(listener);
    }

    @After
    public void tearDown() {
        factory.unregisterGenerationListener(listener);
    }

    /**
     * Reads a generated file as UTF-8 text. A file that was not written makes Files.readAllBytes
     * throw, which fails the test.
     */
    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(packageFolder, name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Returns the first element whose name matches exactly. If none matches, the AssertionError
     * carrying the name fails the test.
     */
    private <T extends AbstractModelElement> T find(List<T> elements, String name) {
        for (T e : elements)
            if (name.equals(e.getName()))
                return e;
        throw new AssertionError(name);
    }

    /**
     * Embeds the class by reference, so embedding classes in a chain builds a nested path of
     * instance names.
     */
    private static void embed(ActiveObjectClass container, ActiveObjectClass embedded, String name) {
        EmbeddedObject object = container.add(new EmbeddedObject());
        object.name = name;
        object.aocReference = new ClassReference<ActiveObjectClass>(embedded);
    }

    @Test
    public void generatesAllSourcesOfTheModelInOrder() throws Exception {
        // Mode 1 is the mode under which the layer file, the sim model sources and
        // generatedForBuild are expected.
        model.generationMode = 1;
        TimePlot plot = model.getActiveObjectClasses().get(0).add(new TimePlot());
        plot.name = "plot";
        // useExpression2 makes the plot take expression2, which must reach the generated sim model
        // as the text of the plot's first dataset.
        PlotExpression twice = new PlotExpression();
        twice.parent = plot;
        twice.useExpression2 = true;
        twice.expression2 = "count * 2";
        plot.datasetExpressions.add(twice);
        // Main embeds a Mid, whose class embeds a Leaf
        ActiveObjectClass mid = model.add(new ActiveObjectClass());
        ActiveObjectClass leaf = model.add(new ActiveObjectClass());
        mid.name = "Mid";
        leaf.name = "Leaf";
        Parameter depth = leaf.add(new Parameter());
        depth.name = "depth";
        depth.type = "double";
        // Main holds mid and mid holds leaf, so the parameter is expected under the dotted path
        // mid.leaf.depth.
        embed(model.getActiveObjectClasses().get(0), mid, "mid");
        embed(mid, leaf, "leaf");
        // The simulation experiment passed last is the one whose SimModelImpl and SimWorldImpl
        // sources are checked below.
        manager.generateAllSources(null, true, model.getSimulationExperiments().get(0));
        for (String name : new String[] { "Main.java", "HyperArrays.java", "Simulation.java", "Order.java", "Size.java", "logo.png" })
            assertTrue(name, new File(packageFolder, name).exists());
        assertTrue(read("SimulationSimModelImpl.java").contains("class SimulationSimModelImpl"));
        assertTrue(read("SimulationSimModelImpl.java").contains("\"_plot_expression0_dataSet_xjal = count * 2\""));
        assertTrue(read("SimulationSimModelImpl.java").contains("new VariableImpl( model, \"mid.leaf.depth\", true"));
        assertTrue(read("SimulationSimWorldImpl.java").contains("class SimulationSimWorldImpl"));
        // The layer file keeps the visible Walls layer and leaves out the hidden Doors layer.
        String cad = read("plan_layers.dxf");
        assertTrue(cad.contains("Walls"));
        assertFalse("hidden layer left out", cad.contains("Doors"));
        assertTrue(model.generatedForBuild);
        // the Java class and the options list are saved without telling the listeners
        assertEquals(Arrays.asList("before Main.java 1", "after Main.java", "before Mid.java 1", "after Mid.java", "before Leaf.java 1", "after Leaf.java",
                "before HyperArrays.java 1", "after HyperArrays.java", "before Simulation.java 1", "after Simulation.java"), events);

        // Removing the sources for the same experiment deletes both of the files it added.
        manager.removeForioSources(model.getSimulationExperiments().get(0), null);
        assertFalse(new File(packageFolder, "SimulationSimModelImpl.java").exists());
        assertFalse(new File(packageFolder, "SimulationSimWorldImpl.java").exists());
    }

    @Test
    public void rebuildWritesTheLayerFileAgain() throws Exception {
        model.generationMode = 1;
        manager.generateAllSources(null, false, null);
        // Organizing between the two runs cleans the package folder, as the folder test shows for
        // a stray file, so the second run has to write the layer file again.
        manager.organizeFolders();
        manager.generateAllSources(null, false, null);
        assertTrue(read("plan_layers.dxf").contains("Walls"));
    }

    @Test
    public void generatesChosenElementsOfEachKind() throws Exception {
        CustomExperiment custom = model.add(new CustomExperiment());
        custom.name = "Batch";
        OptimizationExperiment optimization = model.add(new OptimizationExperiment());
        optimization.name = "Tuning";
        optimization.activeObjectClass = model.getActiveObjectClasses().get(0);
        // This experiment is given no active object class, so generate is expected to skip it.
        SimulationExperiment orphan = model.add(new SimulationExperiment());
        orphan.name = "Orphan";
        // The listener is now registered both on the factory and on this manager, yet it must hear
        // each file only once.
        manager.nonStaticRegisterGenerationListener(listener);
        manager.generate(new ArrayList<IGeneratable>(Arrays.asList(model.getDimensions().get(0), model.getActiveObjectClasses().get(0),
                custom, optimization, orphan, model.getJavaClasses().get(0), model.getOptionsLists().get(0))), null);
        for (String name : new String[] { "Main.java", "Batch.java", "Tuning.java", "Order.java", "Size.java", "HyperArrays.java" })
            assertTrue(name, new File(packageFolder, name).exists());
        assertFalse("an experiment without a root class is skipped", new File(packageFolder, "Orphan.java").exists());
        assertEquals("HyperArrays last", "after HyperArrays.java", events.get(events.size() - 1));
        // Main, Batch, Tuning and HyperArrays each give one before and one after, which makes 4 ×
        // 2 = 8. Orphan is skipped, and the Java class and the options list notify no one.
        assertEquals("a listener registered twice hears once", 8, events.size());
        // the factory's log buffer length reaches the optimizer, not the mode flags
        assertTrue(read("Tuning.java").contains("createOptimization( this, engine, 1000"));
        assertFalse(read("Batch.java").contains("serialVersionUID"));
    }

    @Test
    public void organizesAndCleansTheFolders() throws Exception {
        assertTrue(new File(project, "classes").isDirectory());
        assertTrue(packageFolder.isDirectory());
        // The class name is resolved to its path in the package folder before any source is
        // generated.
        assertEquals(new File(packageFolder, "Main.java").getAbsolutePath(),
                manager.findSourceFileByClassName("Main").getLocation().toOSString());
        File stray = new File(packageFolder, "Old.java");
        Files.write(stray.toPath(), new byte[0]);
        // With false, organizing leaves unknown files in place, while the no-argument call below
        // removes them.
        manager.organizeFolders(false);
        assertTrue("kept when cleaning is off", stray.exists());
        manager.organizeFolders();
        assertFalse("removed by cleaning", stray.exists());
    }

    @Test
    public void rejectsElementsItCannotGenerate() throws Exception {
        // The class belongs to a different model, so the manager must refuse it with
        // IllegalArgumentException.
        ActiveObjectClass foreign = new Model("Other", "other").add(new ActiveObjectClass());
        foreign.name = "Foreign";
        try {
            manager.generate(Arrays.asList(foreign), null);
            fail("element of another model");
        } catch (IllegalArgumentException expected) {
        }
        ActiveObjectClass main = model.getActiveObjectClasses().get(0);
        // Engine version "5" must be refused with UnsupportedOperationException.
        main.engineVersion = "5";
        try {
            manager.generate(Arrays.asList(main), null);
            fail("unsupported engine version");
        } catch (UnsupportedOperationException expected) {
        }
        // Both refusals must happen before anything is written or any listener hears of them.
        assertFalse("nothing written", new File(packageFolder, "Main.java").exists());
        assertTrue(events.isEmpty());
    }

    @Test
    public void excludedElementsAreGeneratedInMode0Only() throws Exception {
        // The Java class is marked excluded, yet the first run, in mode 0, must still write
        // Order.java and set model.generated.
        model.getJavaClasses().get(0).excludeFromBuild = true;
        manager.generateAllSources(null, false, null);
        assertTrue(new File(packageFolder, "Order.java").exists());
        assertTrue(model.generated);
        // The file is deleted so that its absence after the mode 1 run shows the exclusion.
        new File(packageFolder, "Order.java").delete();
        model.generationMode = 1;
        manager.generateAllSources(null, false, null);
        assertFalse(new File(packageFolder, "Order.java").exists());
    }

    @Test
    public void rendersThe3DImageOfAnObject() throws Exception {
        Object3D box = find(model.getActiveObjectClasses().get(0).childrenOf(Object3D.class), "box");
        // Mode 0 gives the unit bounds 0, 0, 1, 1 and writes no image.
        Object3DImage unit = manager.generateObject3D(box);
        assertArrayEquals(new double[] { 0, 0, 1, 1 }, new double[] { unit.getX(), unit.getY(), unit.getWidth(), unit.getHeight() }, 0);
        assertEquals("mode 0 touches no file", 0, packageFolder.list().length);

        model.generationMode = 1;
        // Mode 1 renders a real image, which has a non-zero width and leaves exactly one png file.
        Object3DImage image = manager.generateObject3D(box);
        assertNotEquals(0.0, image.getWidth());
        String[] images = packageFolder.list();
        assertEquals(1, images.length);
        assertTrue(images[0].endsWith(".png"));

        // The copy matches the box in file, axis order and scale, so it must reuse the existing
        // image and not add a second file.
        Object3D copy = model.getActiveObjectClasses().get(0).add(new Object3D());
        copy.fileName = box.fileName;
        copy.axisOrder = box.axisOrder;
        copy.scale = box.scale;
        manager.generateObject3D(copy);
        assertArrayEquals("same file, axis order and bounds share one image", images, packageFolder.list());

        // A file that cannot be found must raise an exception whose message names it.
        copy.fileName = "missing.x3d";
        try {
            manager.generateObject3D(copy);
            fail("missing X3D file");
        } catch (Exception expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("X3D file not found: missing.x3d"));
        }
    }
}
