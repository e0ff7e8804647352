/*
 * Checks the text written for model-wide elements: dimensions, an options list, a Java class and a
 * custom experiment. Each test adds its elements to a Model in package "shop" and generates
 * through the GeneratedSources rule, or calls DimensionSourceWriter directly. It then asserts on
 * substrings of the result and on the source markers read back from the element's or the model's
 * Java resource. JUnit builds a new test instance per test, so elements added to the model field
 * never carry over between tests.
 */
package com.miremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.JavaClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;
import com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum;
import com.xj.miremex.objectmodel.elements.experiment.CustomExperiment;
import com.xj.miremex.objectmodel.elements.options.Option;
import com.xj.miremex.objectmodel.elements.options.OptionsList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/**
 * The sources of the model-wide writers: HyperArrays, an options enum, a Java class and a custom
 * experiment.
 */
public class SourceWritersTest {

    @Rule
    public GeneratedSources sources = new GeneratedSources();

    /**
     * The package "shop" is what the asserted sources start with and what the dimension
     * constructor call repeats.
     */
    private final Model model = new Model("Shop", "shop");

    /**
     * Sets the name field in place and returns the same element, so construction, naming and
     * model.add chain into one expression.
     */
    private static <T extends com.xj.miremex.objectmodel.elements.AbstractModelElement> T named(T element, String name) {
        element.name = name;
        return element;
    }

    /**
     * Items are added in argument order, and that order gives the item constants their values: for
     * "RED", "GREEN" the first test expects RED = 0 and GREEN = 1.
     */
    private Dimension enumeration(String name, String... itemNames) {
        Dimension dim = model.add(named(new Dimension(), name));
        dim.type = DimensionTypeEnum.enumeration;
        for (String item : itemNames)
            dim.add(named(new DimensionItem(), item));
        return dim;
    }

    @Test
    public void hyperArraysDeclareTheDimensionAndItsItems() throws Exception {
        // The dimension is the element generated, yet the markers are read from the model's
        // HyperArrays.java resource, the same text the assertions check.
        String src = sources.generate(model, enumeration("Color", "RED", "GREEN"));
        List<ISourceMarker> markers = model.getJavaResource("HyperArrays.java").getMarkers();
        assertTrue(src, src.startsWith("package shop;"));
        assertTrue(src, src.contains("public class HyperArrays {"));
        assertTrue(src, src.contains("public static final int RED = 0;"));
        assertTrue(src, src.contains("public static final int GREEN = 1;"));
        assertTrue(src, src.contains("public static Dimension Color = new Dimension( \"shop\", \"Color\""));
        assertEquals(1, markers.size());
        assertEquals("Dimension Items", markers.get(0).getName());
    }

    @Test
    public void excludedItemsAndDuplicateNamesAreLeftOut() {
        // Excludes GREEN, the item at index 1; the second enumeration reuses the name RED so two
        // dimensions share an item name.
        enumeration("Color", "RED", "GREEN").getItems().get(1).excludeFromBuild = true;
        enumeration("Light", "RED");
        // Called without the rule, with "\n" as line separator, an empty marker list to fill and 0
        // as the last argument.
        String src = DimensionSourceWriter.create("\n").generate(model, new ArrayList<ISourceMarker>(), 0);
        assertFalse(src, src.contains("GREEN"));
        // The expected message comes from CodeTemplates.duplicateItemFormat filled with the later
        // dimension "Light" and the repeated item "RED", so the check follows the template text
        // rather than a fixed string.
        assertTrue(src, src.contains("throw new RuntimeException( \"" + String.format(CodeTemplates.duplicateItemFormat, "Light", "RED")));
    }

    @Test
    public void optionsListBecomesAnEnum() throws Exception {
        OptionsList sizes = model.add(named(new OptionsList(), "Size"));
        sizes.add(named(new Option(), "SMALL"));
        sizes.add(named(new Option(), "LARGE"));
        String src = sources.generate(model, sizes);
        // Whole-text equality: the options sit on one line in insertion order, joined by ", ",
        // with a two-space indent and a trailing newline.
        assertEquals("package shop;\n\npublic enum Size {\n  SMALL, LARGE\n}\n", src);
    }

    @Test
    public void javaClassKeepsItsTextInsideAMarker() throws Exception {
        JavaClass jc = model.add(named(new JavaClass(), "Order"));
        jc.text = "public class Order { int qty; }";
        String src = sources.generate(model, jc);
        // Unlike the HyperArrays text, this source is expected to start with a tab before the
        // package line.
        assertTrue(src, src.startsWith("\tpackage shop;"));
        assertTrue(src, src.contains("import java.util.List;"));
        assertTrue(src, src.contains(jc.text));
        ISourceMarker marker = jc.getJavaResource().getMarkers().get(0);
        // The marker's offset and length cut a span out of src, and that span must hold the user's
        // class text.
        assertTrue(src.substring(marker.getPosition().offset, marker.getPosition().offset + marker.getPosition().length).contains(jc.text));
    }

    @Test
    public void customExperimentRunsTheUserCode() throws Exception {
        CustomExperiment ex = model.add(named(new CustomExperiment(), "Sweep"));
        ex.code = "System.out.println(1);";
        ex.description = "Runs the shop once.";
        String src = sources.generate(model, ex);
        assertTrue(src, src.contains("/**\n * Runs the shop once.\n */\npublic class Sweep extends ExperimentCustom {"));
        assertTrue(src, src.contains("public void run() {\nSystem.out.println(1); \n  }"));
        // String concatenation renders the hex literal as decimal digits, so the expected text
        // holds the decimal form.
        assertTrue(src, src.contains("engine.setVMethods( " + 0x68435 + " );"));
        assertFalse("no main() outside mode bits 4 and 8", src.contains("public static void main"));
        assertEquals("Custom Experiment Code", ex.getJavaResource().getMarkers().get(0).getName());
    }
}
