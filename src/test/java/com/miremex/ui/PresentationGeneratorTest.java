/*
 * Checks the presentation code generated into agent and experiment classes: shape ids and fields,
 * create methods, control and chart wiring, event dispatchers, resource files and source markers.
 * Each test must call buildModel first; it fills the shared fields with one agent class of shapes.
 * Tests then add elements and generate either through GeneratedSources, which writes files with
 * the platform line separator, or through generateDirectly, which uses "\n" and collects markers
 * in the markers field. Assertions match exact text fragments, their order in the output, and the
 * text each marker covers.
 */
package com.miremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.simulation.SimulationExperiment;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.BarChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimePlot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.DataItem;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.PlotExpression;
import com.xj.miremex.objectmodel.elements.graphical.controls.Button;
import com.xj.miremex.objectmodel.elements.graphical.controls.Slider;
import com.xj.miremex.objectmodel.elements.graphical.controls.Window3D;
import com.xj.miremex.objectmodel.elements.graphical.markup.Path;
import com.xj.miremex.objectmodel.elements.graphical.markup.Scale;
import com.xj.miremex.objectmodel.elements.graphical.markup.Unnamed_Path_PathType;
import com.xj.miremex.objectmodel.elements.graphical.markup.Wall;
import com.xj.miremex.objectmodel.elements.graphical.markup.pedestrian.ServicePoint;
import com.xj.miremex.objectmodel.elements.graphical.shapes.CADDrawing;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Group;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Light3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Oval;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Rectangle;
import com.xj.miremex.objectmodel.elements.graphical.shapes.Text;
import com.xj.miremex.objectmodel.elements.graphical.shapes.lines.Polyline;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.references.VariableReference;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;

public class PresentationGeneratorTest
{
	@Rule
	public GeneratedSources sources = new GeneratedSources();

	private Model model;
	private ActiveObjectClass main;
	private Rectangle rectangle;
	private Text text;
	private Group group;
	/**
	 * Filled by generateDirectly and not cleared between calls, so a test that generates twice
	 * gets the markers of both runs.
	 */
	private List<ISourceMarker> markers = new ArrayList<ISourceMarker>();

	/**
	 * Main with a parameter and a variable; a persistent rectangle, a text, a button, a slider
	 * linked to the parameter, a time plot of the variable, a group of two shapes, a 3D object and
	 * a CAD drawing, with their files in the model folder.
	 */
	private void buildModel(int mode) throws IOException
	{
		// TemporaryFolder.newFolder fails if the folder already exists, so buildModel can run only
		// once per test.
		File modelFolder = sources.newFolder("model");
		// A box of size 4 2 1; with box.scale 10 below, the expected bounds are -20, -10 with
		// width 40 and height 20.
		Files.write(new File(modelFolder, "box.x3d").toPath(), "<X3D><Scene><Shape><Box size='4 2 1'/></Shape></Scene></X3D>".getBytes(StandardCharsets.UTF_8));
		// One line entity on layer Walls, the name that the drawing's layer list below selects.
		Files.write(new File(modelFolder, "plan.dxf").toPath(), "0\nSECTION\n2\nENTITIES\n0\nLINE\n8\nWalls\n10\n0\n20\n0\n11\n5\n21\n0\n0\nENDSEC\n0\nEOF\n".getBytes(StandardCharsets.UTF_8));
		model = new Model("M", "pkg");
		model.generationMode = mode;
		// The generator finds box.x3d and plan.dxf through this folder, since the elements give
		// only bare file names.
		model.modelFolder = modelFolder.getPath();
		main = named(model.add(new ActiveObjectClass()), "Main");
		Parameter rate = named(main.add(new Parameter()), "rate");
		rate.type = "double";
		PlainVariable x = named(main.add(new PlainVariable()), "x");
		x.type = "double";
		rectangle = named(main.add(new Rectangle()), "rectangle");
		// Persistent, so it gets a field and an underscored id constant, unlike text, which is
		// made by id.
		rectangle.persistent = true;
		// Expected verbatim as the hex argument of new Color( ..., true ).
		rectangle.fillColor = 0xFF102030;
		text = named(main.add(new Text()), "text");
		text.text = "Hello";
		Button button = named(main.add(new Button()), "button");
		button.actionCode = "traceln( rate );";
		Slider slider = named(main.add(new Slider()), "slider");
		slider.linkTo = true;
		// Linking to rate makes the generated slider action assign rate = value and its value
		// query return rate.
		slider.link = new VariableReference(rate);
		slider.minValue = "0";
		slider.maxValue = "1";
		TimePlot plot = named(main.add(new TimePlot()), "plot");
		plot.timeWindowExpression = "100";
		plot.verScaleFromExpression = "0";
		plot.verScaleToExpression = "10";
		PlotExpression item = new PlotExpression();
		item.expression = "x";
		item.parent = plot;
		plot.datasetExpressions.add(item);
		group = named(main.add(new Group()), "group");
		// Order matters: the exclusion test takes children.get(1) to be label.
		named(group.add(new Oval()), "wheel");
		named(group.add(new Text()), "label");
		Object3D box = named(main.add(new Object3D()), "box");
		box.fileName = "box.x3d";
		box.scale = 10;
		CADDrawing plan = named(main.add(new CADDrawing()), "plan");
		plan.fileName = "plan.dxf";
		CADDrawing.CADLayer walls = new CADDrawing.CADLayer();
		walls.name = "Walls";
		walls.visible = true;
		plan.layers.add(walls);
	}

	/**
	 * Returns its argument, so an element can be added, named and assigned in one expression.
	 */
	private static <T extends AbstractModelElement> T named(T element, String name)
	{
		element.name = name;
		return element;
	}

	/** The presentation alone, as the class generators ask for it (without a source manager). */
	private String generateDirectly()
	{
		// Offset 0 and a fresh buffer make marker positions direct indexes into the returned
		// string; the "\n" separator keeps the expected text the same on every platform.
		StringBuffer sb = new StringBuffer();
		PresentationGenerator.withLineSeparator("\n").generate(main, sb, markers, 0);
		return sb.toString();
	}

	/**
	 * Besides the elements of buildModel: a polyline, a wall, a path, a bar chart with two items,
	 * on-click and on-draw code, a service point and a scale; each member their code calls on the
	 * class is declared in it.
	 */
	@Test
	public void writesTheAgentPresentation() throws Exception
	{
		// Mode 1 here, while the direct tests use mode 0.
		buildModel(1);
		Polyline poly = named(main.add(new Polyline()), "poly");
		Wall wall = named(main.add(new Wall()), "wall");
		// The wall's x shifts its points: (0,0,0) and (10,5,0) become the segment from (100,0,0)
		// to (110,5,0).
		wall.x = 100;
		Path path = named(main.add(new Path()), "path");
		path.pathType = Unnamed_Path_PathType.line;
		// The same two point arrays go to all three shapes; the polyline's x coordinates come out
		// as { 0.0, 10.0 }.
		for (double[] point : List.of(new double[] { 0, 0, 0 }, new double[] { 10, 5, 0 })) {
			poly.pointList3D.points.add(point);
			wall.pointList3D.points.add(point);
			path.pointList3D.points.add(point);
		}
		BarChart bars = named(main.add(new BarChart()), "bars");
		for (String value : List.of("x", "rate")) {
			DataItem item = new DataItem();
			item.value = value;
			bars.dataItems.add(item);
		}
		rectangle.onClickCode = "traceln( 1 );";
		group.onDrawCode = "traceln( 2 );";
		named(main.add(new ServicePoint()), "desk");
		named(main.add(new Scale()), "scale");
		String src = sources.generate(model, main);
		String nl = System.lineSeparator();

		Set<String> called = new TreeSet<String>();
		// Collects every helper member name in the source that ends in a font, point-array,
		// segment or data-item suffix, such as _poly_pointsDX_xjal.
		Matcher m = Pattern.compile("\\b_\\w+?_(Font|pointsD[XYZ]_xjal|segments_xjal|DataItem\\dValue)\\b").matcher(src);
		while (m.find())
			called.add(m.group());
		// The exact set: a font for text, label and button, one point array per axis for the
		// polyline, segments for the wall and the path, and one value per bar-chart item.
		assertEquals(Set.of("_text_Font", "_label_Font", "_button_Font", "_poly_pointsDX_xjal", "_poly_pointsDY_xjal", "_poly_pointsDZ_xjal",
				"_wall_segments_xjal", "_path_segments_xjal", "_bars_DataItem0Value", "_bars_DataItem1Value"), called);
		// Each name must also appear after a word character or "]" and a space, as in "double[]
		// _poly_pointsDX_xjal".
		for (String member : called)
			assertTrue(member, Pattern.compile("[\\w\\]] " + member + "\\b").matcher(src).find());
		assertTrue(src.contains("  protected double[] _poly_pointsDX_xjal() {" + nl + "    return new double[] { 0.0, 10.0 };"));
		assertTrue(src.contains("return new MarkupSegment[] { new MarkupSegment( 100.0, 0.0, 0.0, 110.0, 5.0, 0.0 ) };"));
		assertTrue(src.contains("  public boolean onShapeClick( int _shape, int index, double clickx, double clicky ) {"));
		assertTrue(src.contains("  public void onShapeGroupDraw( int _shape, int index, Panel panel, Graphics2D graphics ) {"));
		assertTrue(src.contains("ShapeServicePoint _shape_xjal = new ShapeServicePoint("));
		assertTrue(src.contains("  public ShapeScale scale = _scale_create_xjal( 0 );"));

		assertTrue(src.contains("  protected static final int _rectangle = 1;"));
		assertTrue(src.contains("  protected static final Color _rectangle_Fill_Color = new Color( 0xFF102030, true );"));
		assertTrue(src.contains("  public ShapeRectangle rectangle = _rectangle_create_xjal( 0 );"));
		assertTrue(src.contains("  protected ShapeText _text_create_xjal( final int _index_xjal ) {" + nl + "    ShapeText _shape_xjal = new ShapeText("));
		// the 3D object's bounds come from its X3D file through the source manager, which renders it
		assertTrue(src.contains("\"box.x3d\", AXIS_ORDER_XYZ, false, -20.0, -10.0," + nl + "\t\t\t40.0, 20.0, null );"));
		// The bounds traced from the box file reappear in the rendered image's file name,
		// box_0_-20_-10_40_20.png, under the generated package folder.
		assertTrue(new File(sources.getRoot(), "project/src.generated/pkg/box_0_-20_-10_40_20.png").exists());
		assertTrue(src.contains("\"/pkg/\", \"plan.dxf\", plan, null, new String[] {" + nl + "              \"Walls\", }"));
		// The DXF is copied into the generated package folder and referenced through "/pkg/".
		assertTrue(new File(sources.getRoot(), "project/src.generated/pkg/plan.dxf").exists());
		// the group is built after its children and names them
		assertTrue(src.indexOf("_label_create_xjal(") < src.indexOf("_group_create_xjal("));
		// The group's construction lists its children by name after its four coordinates, so their
		// create calls must come earlier in the text.
		assertTrue(src.contains("new ShapeGroup( Main.this, group, false, 0.0, 0.0, 0.0, 0.0" + nl + "\t" + nl + "\t     ,wheel" + nl + "\t     ,label ) {"));
		// the slider sets and shows the parameter it is linked to
		assertTrue(src.contains("executeShapeControlAction( slider, _index_xjal, value );"));
		// The slider's action writes the linked parameter; any other control falls to the else
		// branch.
		assertTrue(src.contains("    if ( _shape == slider ) {" + nl + "      rate = value;" + nl + "    } else {"));
		assertTrue(src.contains("    if ( _shape == slider )" + nl + "      return rate;"));
		// This is not the order of adding: button and slider were added before box. Here shapes
		// and markup come first, then the controls, the charts and, last, the group.
		assertTrue(src.contains("return new Object[] { rectangle, text, box, plan, poly, wall, path, desk, scale, button, slider, plot, bars, group };"));
		assertTrue(src.indexOf("getPresentationShapes_xjal") < src.indexOf("createModelElementDescriptors_xjal"));
	}

	@Test
	public void writesTheExperimentPresentation() throws Exception
	{
		// The experiment shares the agent's model, but its class must contain only its own shapes.
		buildModel(1);
		SimulationExperiment sim = named(model.add(new SimulationExperiment()), "Sim");
		sim.activeObjectClass = main;
		named(sim.add(new Slider()), "speed");
		named(sim.add(new Text()), "title").text = "Run";
		TimePlot runs = named(sim.add(new TimePlot()), "runs");
		PlotExpression series = new PlotExpression();
		series.parent = runs; series.useExpression2 = true; series.expression2 = "root.x";
		runs.datasetExpressions.add(series);

		String src = sources.generate(model, sim);

		// The experiment's first shape id is 1, as in the agent, and the constant carries the bare
		// name title.
		assertTrue(src.contains("  protected static final int title = 1;"));
		assertTrue(src.contains("    ShapeSlider _shape_xjal = new ShapeSlider(" + System.lineSeparator() + "\t\t    Sim.this, false,"));
		assertTrue(src.contains("return new Object[] { title, speed, runs };"));
		String nl = System.lineSeparator();
		assertTrue(src.contains("  public DataSet _runs_expression0_dataSet_xjal = new DataSet();"));
		// With useExpression2 set, the dataset records root.x against time() in
		// updateDataSets_xjal; the field is named after the chart and expression index 0.
		assertTrue(src.contains("  public void updateDataSets_xjal() {" + nl + "    _runs_expression0_dataSet_xjal.add( time(), " + nl + "root.x  );"));
		assertTrue(src.indexOf("getPresentationShapes_xjal") < src.indexOf("public static void main"));
		// None of Main's shapes appear in the experiment class.
		assertFalse(src.contains("rectangle"));
	}

	/** Every marker of the class, those of the element code among them, covers its user text. */
	@Test
	public void marksUserCodeWhereItLandsInTheClass() throws Exception
	{
		// Mode 0 through the source manager; markers are read back from the class's Java resource,
		// not from the markers field.
		buildModel(0);
		String src = sources.generate(model, main);
		String nl = System.lineSeparator();
		List<String> marked = new ArrayList<String>();
		for (ISourceMarker m : main.getJavaResource().getMarkers())
			marked.add(m.getName() + ":" + src.substring(m.getPosition().offset, m.getPosition().offset + m.getPosition().length));
		String eol = nl.substring(nl.length() - 1);
		// rate has no default set, yet its marker covers "0.0", the value filled in for a double.
		// Every span starts with the last line-separator character. The order is parameter, chart
		// item and scales, then button and slider.
		assertEquals(List.of("Default Value:" + eol + "0.0 ", "Item Expression:" + eol + "x ", "Time Window Expression Code:" + eol + "100 ",
				"Chart Vertical Scale From Code:" + eol + "0 ", "Chart Vertical Scale To Code:" + eol + "10 ",
				"Action Code:" + eol + "traceln( rate ); ", "Minimum Value:" + eol + "0 ", "Maximum Value:" + eol + "1 "), marked);
	}

	@Test
	public void leavesOutExcludedElementsAndHidesHiddenOnes() throws Exception
	{
		buildModel(0);
		// Excluded elements vanish from the output text altogether; excluding label leaves the
		// group listing only wheel.
		text.excludeFromBuild = true;
		group.children.get(1).excludeFromBuild = true;
		// Hidden, not excluded: the rectangle is still built but calls setVisible( false ).
		rectangle.showAtRuntime = false;

		String src = generateDirectly();

		assertFalse(src.contains("text"));
		assertFalse(src.contains("label"));
		assertTrue(src.contains("0.0, 0.0, 0.0, 0.0\n\t\n\t     ,wheel );"));
		assertTrue(src.contains("LINE_STYLE_SOLID );\n    _shape_xjal.setVisible( false );\n    return _shape_xjal;"));
		// Splitting on the word gives one more piece than there are occurrences, so this counts
		// exactly one setVisible.
		assertEquals(1, src.split("setVisible").length - 1);
	}

	@Test
	public void persistentElementsAreFieldsTheOthersAreMadeById() throws Exception
	{
		buildModel(0);
		String src = generateDirectly();

		// The persistent rectangle has underscored id 1, a field filled at construction and no
		// switch case. The non-persistent text has id 2 under its own name, is made by id in the
		// switch and has no field.
		assertTrue(src.contains("  protected static final int _rectangle = 1;\n"));
		assertTrue(src.contains("  public ShapeRectangle rectangle = _rectangle_create_xjal( 0 );"));
		assertFalse(src.contains("case _rectangle"));
		assertTrue(src.contains("  protected static final int text = 2;\n"));
		assertTrue(src.contains("      case text: return _text_create_xjal( _index_xjal );"));
		assertFalse(src.contains("ShapeText text"));
	}

	/** A shape's on-click code runs in onShapeClick, marked, and the shape takes the click; other shapes go to the superclass. */
	@Test
	public void onShapeClickRunsTheShapesCodeAndTakesTheClick() throws Exception
	{
		buildModel(0);
		rectangle.onClickCode = "traceln( 1 );";
		String src = generateDirectly();
		// The user code sits on its own line between the id test and return true; any other shape
		// is handed to super.onShapeClick.
		assertTrue(src.contains("  public boolean onShapeClick( int _shape, int index, double clickx, double clicky ) {\n    if ( _shape == _rectangle ) {\ntraceln( 1 ); \n"
				+ "      return true;\n    } else {\n      return super.onShapeClick( _shape, index, clickx, clicky );\n    }\n  }"));
		ISourceMarker marker = markers.stream().filter(m -> m.getName().equals("On Click Code")).findFirst().get();
		// The marker begins at the newline before the code and includes the trailing space.
		assertEquals("\ntraceln( 1 ); ", src.substring(marker.getPosition().offset, marker.getPosition().offset + marker.getPosition().length));
	}

	/** A chart's selection and item-removal code runs in the class's dispatchers, marked; other shapes go to the superclass. */
	@Test
	public void chartEventCodeRunsInTheClassDispatchers() throws Exception
	{
		buildModel(0);
		// Index 0 is the time plot, the only chart that buildModel adds.
		TimePlot plot = (TimePlot) main.getCharts().get(0);
		plot.onSelectionChangeCode = "traceln( selectedIndices.length );";
		plot.onItemRemoveCode = "traceln( removedIndex );";
		String src = generateDirectly();
		// The chart's callback forwards to the class dispatcher, passing its own id.
		assertTrue(src.contains("Main.this.onSelectionChanged_xjal( plot, _index_xjal, selectedIndices, programmatically );"));
		assertTrue(src.contains("  public void onSelectionChanged_xjal( int _shape, int index, int[] selectedIndices, boolean programmatically ) {\n"
				+ "    if ( _shape == plot ) {\ntraceln( selectedIndices.length ); \n    } else {\n"
				+ "      super.onSelectionChanged_xjal( _shape, index, selectedIndices, programmatically );\n    }\n  }"));
		assertTrue(src.contains("  public void onItemRemoved_xjal( int _shape, int index, int removedIndex, boolean programmatically ) {\n"
				+ "    if ( _shape == plot ) {\ntraceln( removedIndex ); \n    } else {\n"
				+ "      super.onItemRemoved_xjal( _shape, index, removedIndex, programmatically );\n    }\n  }"));
		List<String> marked = new ArrayList<String>();
		for (ISourceMarker m : markers)
			if (m.getName().startsWith("On "))
				marked.add(m.getName() + ":" + src.substring(m.getPosition().offset, m.getPosition().offset + m.getPosition().length));
		// Only the two event-code markers are kept, selection before removal.
		assertEquals(List.of("On Selection Change Code:\ntraceln( selectedIndices.length ); ", "On Item Remove Code:\ntraceln( removedIndex ); "), marked);
	}

	/** A 3D window without lights gets the default light; a light, even a hidden one, stays shown and needs none. */
	@Test
	public void aWindowWithoutLightsGetsTheDefaultLight() throws Exception
	{
		buildModel(0);
		named(main.add(new Window3D()), "window");
		String src = generateDirectly();
		// A window with no Light3D in the class brings in the default light field, which is
		// appended after group in the shapes array.
		assertTrue(src.contains("  public ShapeLight3D _defaultLight_xjal = new ShapeLight3D( false,"));
		assertTrue(src.contains("  public ShapeWindow3D window = _window_create_xjal( 0 );"));
		assertTrue(src.contains("group, _defaultLight_xjal };"));

		// A hidden light still counts: the default light is dropped and the light gets no
		// setVisible call; markers from both runs pile up, but only the text is checked.
		named(main.add(new Light3D()), "sun").showAtRuntime = false;
		src = generateDirectly();
		assertFalse(src.contains("_defaultLight_xjal"));
		assertFalse(src.contains("setVisible"));
	}
}
