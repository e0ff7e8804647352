/*
 * Builds a small agent model in code and checks the Java that ActiveObjectGenerator writes for its
 * Main class by looking for expected fragments in the text. buildModel replaces model, main and
 * people on each call, so a test switches mode by rebuilding; addData then extends main. Sources
 * come either from the GeneratedSources rule or from generate(), which picks the run configuration
 * by mode. User code in the output sits after a line break and before a space, so an expected
 * value like 0.5 appears as "\n0.5 ".
 */
package com.miremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.graphical.AgentLink;
import com.xj.miremex.objectmodel.elements.graphical.AgentLinkTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.Function;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.TimePlot;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.PlotExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.DataSet;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.HistogramData;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.Statistics;
import com.xj.miremex.objectmodel.elements.graphical.connections.Connector;
import com.xj.miremex.objectmodel.elements.graphical.connections.EmbeddedConnectableReference;
import com.xj.miremex.objectmodel.elements.graphical.ports.Port;
import com.xj.miremex.objectmodel.elements.graphical.schedule.RepresentationTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.schedule.Schedule;
import com.xj.miremex.objectmodel.elements.graphical.schedule.Unnamed_Schedule_FirstDayOfWeek;
import com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.ModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.references.ClassReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class ActiveObjectGeneratorTest {

	/**
	 * Only the first test generates through this rule; marked reads the markers that generation
	 * leaves on main's resource.
	 */
	@Rule
	public GeneratedSources sources = new GeneratedSources();

	private Model model;
	private ActiveObjectClass main;
	private EmbeddedObject people;

	/** Main with two parameters, a variable, a collection, a function, a schedule, a population of Person, a port and an agent link. */
	private void buildModel(int mode) {
		// The package "pkg" is what the first test expects as the source's opening "package
		// pkg;\n".
		model = new Model("M", "pkg");
		// Set before any element is added; the mode-switching tests rebuild rather than reuse the
		// old model, except where they change this field directly.
		model.generationMode = mode;
		ActiveObjectClass person = model.add(new ActiveObjectClass());
		person.name = "Person";
		Parameter speed = person.add(new Parameter());
		// The population overrides 1.5 with 2.0, so _people_speed_xjal must return 2.0, not the
		// class default.
		speed.name = "speed"; speed.type = "double"; speed.defaultValue = "1.5";
		Parameter age = person.add(new Parameter());
		// No default value: its population value is blank too, which is what makes mode 0 fill it
		// in (_people_age_xjal) and mode 1 leave it out.
		age.name = "age"; age.type = "int";
		PlainVariable health = person.add(new PlainVariable());
		health.name = "health"; health.type = "double";

		main = model.add(new ActiveObjectClass());
		main.name = "Main";
		Parameter rate = main.add(new Parameter());
		rate.name = "rate"; rate.type = "double"; rate.defaultValue = "0.5";
		// Also without a default, so mode 0 writes _count_DefaultValue_xjal returning 0, and mode
		// 1 writes none.
		Parameter count = main.add(new Parameter());
		count.name = "count"; count.type = "int";
		PlainVariable x = main.add(new PlainVariable());
		// showAtRuntime is what gives x a PlainVariableDescriptor in mode 1.
		x.name = "x"; x.type = "double"; x.initialValue = "rate * 2"; x.showAtRuntime = true;
		CollectionVariable items = main.add(new CollectionVariable());
		items.name = "items"; items.collectionClass = "ArrayList"; items.elementClass = "Person";
		Function twice = main.add(new Function());
		twice.name = "twice"; twice.returnType = "double"; twice.arguments = "double v"; twice.body = "return 2 * v;";
		Schedule shifts = main.add(new Schedule());
		// With week representation and Sunday as first day, the one interval from 0 to 3600000 ms
		// comes out shifted by a day: 0 + 86400000 = 86400000L.
		shifts.name = "shifts"; shifts.type = "double"; shifts.representationType = RepresentationTypeEnum.week;
		shifts.firstDayOfWeek = Unnamed_Schedule_FirstDayOfWeek.sunday;
		shifts.intervals.add(new Schedule.Interval(0L, 3600000L, "1.0"));
		people = main.add(new EmbeddedObject());
		// replication "100" is what the generated _people_count_xjal is set to.
		people.name = "people"; people.aocReference = new ClassReference<ActiveObjectClass>(person); people.replication = "100";
		ParamValue speedValue = new ParamValue();
		speedValue.parameter = speed; speedValue.value = "2.0";
		ParamValue ageValue = new ParamValue();
		ageValue.parameter = age;
		people.parameters = new ArrayList<ParamValue>(Arrays.asList(speedValue, ageValue));
		Port port = main.add(new Port());
		port.name = "port"; port.incomingMessageType = "String";
		AgentLink friends = main.add(new AgentLink());
		// onReceive becomes the "On Receive" marker's text.
		friends.name = "friends"; friends.type = AgentLinkTypeEnum.COLLECTION_OF_LINKS; friends.onReceive = "traceln(msg);";
		// a connector from the population's variable to x
		EmbeddedConnectableReference healthRef = new EmbeddedConnectableReference();
		healthRef.embeddedObject = people; healthRef.item = health; healthRef.resolved = true;
		Connector connector = main.add(new Connector());
		connector.source = healthRef; connector.target = x;
	}

	/** Data sets, statistics and a histogram, and a time plot of x with a value series. */
	private void addData() {
		// Becomes the body of getDataSetsUpdateInterval_xjal.
		main.recurrenceCode = "0.25 * 3";
		main.add(new DataSet()).name = "arrivals";
		Statistics waits = main.add(new Statistics());
		// discrete selects StatisticsDiscrete over the plain statistics type.
		waits.name = "waits"; waits.discrete = true;
		main.add(new HistogramData()).name = "sizes";
		TimePlot plot = main.add(new TimePlot());
		plot.name = "xPlot";
		PlotExpression series = new PlotExpression();
		// With useExpression2 the series is written as _xPlot_expression0_dataSet_xjal, fed x * 2
		// at time(), and its expression is marked "Item Expression2".
		series.parent = plot; series.useExpression2 = true; series.expression2 = "x * 2";
		plot.datasetExpressions.add(series);
	}

	/** As SourceManager calls it: a provider in mode 1, an empty configuration otherwise. */
	private String generate() {
		// A fixed "\n" separator keeps the expected strings independent of the platform.
		ActiveObjectGenerator generator = ActiveObjectGenerator.withLineSeparator("\n");
		// A fresh provider per call, so no embedded-path results carry over between generations.
		ModelRunConfig runConfig = model.getGenerationMode() == 1 ? new RunConfigProvider().getRunConfig(main) : ModelRunConfig.createEmpty();
		return generator.generate(main, runConfig, new ArrayList<ISourceMarker>(), 0);
	}

	/**
	 * Returns the text under the first marker with that name, or null if no marker has it; it
	 * needs a generation that stored markers on main's resource first.
	 */
	private String marked(String source, String name) {
		for (ISourceMarker m : main.getJavaResource().getMarkers())
			if (m.getName().equals(name))
				return source.substring(m.getPosition().offset, m.getPosition().offset + m.getPosition().length);
		return null;
	}

	@Test
	public void writesTheAgentClass() throws Exception {
		buildModel(0);
		addData();
		String source = sources.generate(model, main);
		assertTrue(source.startsWith("package pkg;\n"));
		assertTrue(source.contains("\npublic class Main extends ActiveObject {"));
		assertTrue(source.contains("  public Main( Engine engine, ActiveObject owner, ActiveObjectList<?> ownerPopulation ) {"));
		assertTrue(source.contains("  public double rate;\n\n  @MireMexInternalCodegenAPI\n  public double _rate_DefaultValue_xjal() {"));
		assertTrue(source.contains("  public void set_rate( double value ) {\n    this.rate = value;"));
		assertTrue(source.contains("return new String[] { \"rate\", \"count\", };"));
		// x's initial value is inlined as written, with no reordering or evaluation.
		assertTrue(source.contains("  double x = \nrate * 2 ;"));
		assertTrue(source.contains("  public double twice( double v ) {\nreturn 2 * v; \n  }"));
		// a week schedule that starts on Sunday is shifted by a day
		assertTrue(source.contains("new Schedule<Double>( this, TIME_UNIT_WEEK, TIME_UNIT_WEEK, null,\n    new long[] { 86400000L, },"));
		assertTrue(source.contains("  public ActiveObjectList<Person> people = new ActiveObjectList<Person>( this );"));
		assertTrue(source.contains("  public double _people_speed_xjal( final Person self, final int index ) {\n    return \n2.0 ;"));
		assertTrue(source.contains("    int _people_count_xjal = \n100 ;"));
		assertTrue(source.contains("  public Port<String, Object> port = new Port<String, Object>( this );"));
		assertTrue(source.contains("  public LinksCollection<ActiveObject> friends = new LinksCollection<ActiveObject>( this, null ) {"));
		// The marker spans exactly the inserted user code, line break and trailing space included.
		assertEquals("\ntraceln(msg); ", marked(source, "On Receive"));
		assertEquals("\n0.5 ", marked(source, "Default Value"));
		assertTrue(source.contains("  public DataSet arrivals = new DataSet();\n\n  public StatisticsDiscrete waits = new StatisticsDiscrete();\n\n"
				+ "  public HistogramData sizes = new HistogramData();"));
		assertTrue(source.contains("  public DataSet _xPlot_expression0_dataSet_xjal = new DataSet();"));
		assertTrue(source.contains("  public void updateDataSets_xjal() {\n    _xPlot_expression0_dataSet_xjal.add( time(), \nx * 2  );\n  }"));
		assertTrue(source.contains("  public double getDataSetsUpdateInterval_xjal() {\n    return \n0.25 * 3 ;\n  }"));
		assertEquals("\nx * 2 ", marked(source, "Item Expression2"));
	}

	@Test
	public void blankValuesTakeTheirDefaultsInMode0Only() {
		buildModel(0);
		String source = generate();
		assertTrue(source.contains("  public int _count_DefaultValue_xjal() {\n    final Main self = this;\n    return \n0 ;"));
		// The blank age of each member is taken from its generated default.
		assertTrue(source.contains("    _result_xjal.age = _people_age_xjal( _result_xjal, index );"));
		// a collection is wrapped in mode 0
		assertTrue(source.contains("new ArrayList<Person>() {\n  };"));

		// Rebuilding in mode 1 must drop both blank-value defaults while keeping rate's, which has
		// a value.
		buildModel(1);
		source = generate();
		assertFalse(source.contains("_count_DefaultValue_xjal"));
		assertFalse(source.contains("_people_age_xjal"));
		assertTrue(source.contains("    rate = _rate_DefaultValue_xjal();\n  }"));
		assertTrue(source.contains("new ArrayList<Person>();"));
	}

	@Test
	public void blankActionOnEmbeddedObjectKeepsTheDefault() {
		buildModel(1);
		Parameter onMove = people.getAocReference().getClassElement().add(new Parameter());
		onMove.name = "onMove"; onMove.modificator = ModificatorEnum.ACTION; onMove.defaultValue = "traceln(\"moved\");";
		ParamValue blank = new ParamValue();
		blank.parameter = onMove;
		// Replaces both earlier values, so the population carries only the blank action.
		people.parameters = List.of(blank);
		assertFalse(generate().contains("void onMove()"));

		// Only the mode changes; the same blank action now takes the parameter's default body.
		model.generationMode = 0;
		assertTrue(generate().contains("      public void onMove() {\ntraceln(\"moved\"); "));
	}

	/** Variables without an initial value first, then each after the variables its value mentions, else in the model's order. */
	@Test
	public void plainVariablesFollowTheVariablesTheyMention() {
		List<PlainVariable> variables = new ArrayList<PlainVariable>();
		List<String> names = new ArrayList<String>();
		// Traced: n has no value, so it comes first; a mentions c, so c precedes a; x follows in
		// model order; p needs q and q needs r, so r, q, p close the list.
		String[][] declared = { { "a", "c + 1" }, { "x", "7" }, { "c", "2" }, { "p", "q * 2" }, { "q", "r + 1" }, { "r", "1" }, { "n", null } };
		for (String[] nameValue : declared) {
			PlainVariable v = new PlainVariable();
			v.name = nameValue[0]; v.initialValue = nameValue[1];
			variables.add(v);
		}
		for (PlainVariable v : CodegenUtils.sortedPlainVariables(variables))
			names.add(v.getName());
		assertEquals(Arrays.asList("n", "c", "a", "x", "r", "q", "p"), names);
	}

	@Test
	public void leavesOutElementsExcludedFromBuild() {
		buildModel(1);
		// Population and connector stay included, so everything else must vanish while "people"
		// remains.
		for (Object child : main.getChildren())
			if (!(child instanceof EmbeddedObject) && !(child instanceof Connector))
				((com.xj.miremex.objectmodel.elements.AbstractModelElement) child).excludeFromBuild = true;
		String source = generate();
		// The leading spaces keep short names from matching inside longer ones; "Descriptor"
		// checks that with x and items excluded no descriptor is written in mode 1.
		for (String name : new String[] { "rate", " count", " x", "items", "twice", "shifts", " port", "friends", "Descriptor" })
			assertFalse(name, source.contains(name));
		assertTrue(source.contains("people"));
	}

	@Test
	public void carriesTheRunConfigurationInMode1Only() {
		buildModel(1);
		String source = generate();
		// Only items and x get descriptors here, items first.
		assertTrue(source.contains("  public void createModelElementDescriptors_xjal( List<com.xj.miremex.engine.elements.ModelElementDescriptor> list ) {\n"
				+ "    list.add( new com.xj.miremex.engine.elements.CollectionDescriptor( \"items\", null, false, 0.0, 0.0, 0.0, 0.0, 0 ) );\n"
				+ "    list.add( new com.xj.miremex.engine.elements.PlainVariableDescriptor( \"x\", null, false, 0.0, 0.0, 0.0, 0.0, 0 ) );\n  }"));
		// The one embedded path is the population's name.
		assertTrue(source.contains("  public String[] getEmbeddedObjectPaths_xjal() {\n    return new String[] { \"people\", };"));

		// Rebuilt in mode 0, where the empty configuration yields neither method.
		buildModel(0);
		source = generate();
		assertFalse(source.contains("createModelElementDescriptors_xjal"));
		assertFalse(source.contains("getEmbeddedObjectPaths_xjal"));
	}
}
