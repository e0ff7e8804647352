/*
 * Stand-in for the host program (the model editor): the part it plays in starting the plug-in.
 */
package com.xj.miremex.example;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.IGenerationListener;
import com.xj.miremex.codegen.ISourceManager;
import com.xj.miremex.codegen.SourceManagerFactory;
import com.xj.miremex.codegen.markup.JavaResource;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.JavaClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;
import com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import com.xj.miremex.objectmodel.elements.graphical.shapes.CADDrawing;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Image;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Unnamed_Object3D_AxisOrder;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.options.Option;
import com.xj.miremex.objectmodel.elements.options.OptionsList;
import com.xj.miremex.workspace.FileWorkspace;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Builds a small model, hands it to the plug-in with a project over a folder, generates all its
 * sources and prints the files written. Usage: ExampleHost &lt;folder&gt;.
 */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "example-output");
        Model model = buildModel(new File(folder, "model"));
        model.generationMode = 1;
        model.eclipseProject = FileWorkspace.project(new File(folder, "project"));
        new Activator();
        SourceManagerFactory factory = new SourceManagerFactory(0);
        ISourceManager manager = factory.newSourceManager(model);
        IGenerationListener listener = new IGenerationListener() {
            public void beforeGenerate(JavaResource resource, int generationMode) {
            }

            public void afterGenerate(JavaResource resource, int generationMode) {
                System.out.println("generated " + resource.getFileName());
            }
        };
        factory.registerGenerationListener(listener);
        manager.setEclipseProject(model.eclipseProject);
        manager.organizeFolders();
        manager.generateAllSources(null, true, model.getSimulationExperiments().get(0));
        factory.unregisterGenerationListener(listener);
        try (Stream<java.nio.file.Path> files = Files.walk(new File(folder, "project").toPath())) {
            files.filter(Files::isRegularFile).sorted().forEach(f -> System.out.println(f));
        }
    }

    /**
     * The example model: an agent class Main (a parameter, a variable, an image, a 3D object and a
     * CAD drawing), a simulation experiment on it, a dimension, a Java class and an options list.
     * The image, X3D and DXF files are written into the model folder.
     */
    public static Model buildModel(File modelFolder) throws IOException {
        modelFolder.mkdirs();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(modelFolder, "logo.png"));
        write(new File(modelFolder, "box.x3d"), "<X3D><Scene><Shape><Box size='4 2 1'/></Shape></Scene></X3D>\n");
        write(new File(modelFolder, "plan.dxf"), "0\nSECTION\n2\nENTITIES\n0\nLINE\n8\nWalls\n10\n0\n20\n0\n11\n5\n21\n0\n"
                + "0\nLINE\n8\nDoors\n10\n1\n20\n1\n11\n2\n21\n1\n0\nENDSEC\n0\nEOF\n");

        Model model = new Model("Example", "example");
        model.modelFolder = modelFolder.getPath();
        ActiveObjectClass main = model.add(named(new ActiveObjectClass(), "Main"));
        Parameter rate = main.add(named(new Parameter(), "rate"));
        rate.type = "double";
        rate.defaultValue = "0.5";
        PlainVariable count = main.add(named(new PlainVariable(), "count"));
        count.type = "int";
        count.initialValue = "1";
        Image logo = main.add(named(new Image(), "logo"));
        logo.images.add("logo.png");
        Object3D box = main.add(named(new Object3D(), "box"));
        box.fileName = "box.x3d";
        box.axisOrder = Unnamed_Object3D_AxisOrder.values()[0];
        box.scale = 10;
        CADDrawing plan = main.add(named(new CADDrawing(), "plan"));
        plan.fileName = "plan.dxf";
        CADDrawing.CADLayer walls = new CADDrawing.CADLayer();
        walls.name = "Walls";
        walls.visible = true;
        plan.layers.add(walls);

        SimulationExperiment simulation = model.add(named(new SimulationExperiment(), "Simulation"));
        simulation.activeObjectClass = main;
        Dimension zones = model.add(named(new Dimension(), "Zones"));
        zones.type = DimensionTypeEnum.enumeration;
        zones.add(named(new DimensionItem(), "NORTH"));
        zones.add(named(new DimensionItem(), "SOUTH"));
        JavaClass order = model.add(named(new JavaClass(), "Order"));
        order.text = "public class Order implements java.io.Serializable { int quantity; }";
        OptionsList sizes = model.add(named(new OptionsList(), "Size"));
        sizes.add(named(new Option(), "SMALL"));
        sizes.add(named(new Option(), "LARGE"));
        return model;
    }

    private static <T extends AbstractModelElement> T named(T element, String name) {
        element.name = name;
        return element;
    }

    private static void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
