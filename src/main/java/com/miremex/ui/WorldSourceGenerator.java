/*
 * Assembles, in one pass, the Java source of a SimWorld implementation for a single experiment.
 * Constant template fields hold fixed runs of the target code, and most of them end mid-statement.
 * generateSource appends them in a fixed order and inserts names and settings from the experiment,
 * its model and its root active object class between them. Every template is built from
 * lineSeparator when the instance is created, so one instance emits a single separator throughout,
 * and withLineSeparator lets a caller choose another one under the class lock. The emitted class
 * wraps an Engine and a root object, advances the run, and reads and writes root fields through
 * reflection, using dotted names that may carry subscripts.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.experiment.ExperimentModelTimeProperties;
import com.xj.miremex.objectmodel.elements.experiment.RandomNumberGenerationType;
import com.xj.miremex.objectmodel.elements.experiment.StopOptionsEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;

import java.util.HashSet;
import java.util.Set;

/**
 * Instances keep no mutable state, since every template is final and computed once at
 * construction, so one generator can serve many generateSource calls; the static override is the
 * only state shared between instances.
 */
public class WorldSourceGenerator
{
  /**
   * withLineSeparator sets this and clears it around a single construction, and
   * currentLineSeparator reads it; both lock the class monitor, and null means the system property
   * is used.
   */
  protected static String lineSeparatorOverride = null;

  /**
   * Reads the override under the lock that the factory holds while it sets and clears it, so a
   * plain construction never takes another caller's separator.
   */
  private static synchronized String currentLineSeparator() {
    // Without a pending override, the JVM's line.separator property applies, for example "\n" on
    // Linux or "\r\n" on Windows.
    return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
  }

  /**
   * This must stay above every template that uses it, because Java runs field initializers in
   * textual order. A template moved above it could not refer to it by simple name and would not
   * compile.
   */
  public final String lineSeparator = currentLineSeparator();

  /**
   * Creates generator which will use the given line separator,
   * rather than the one of the current system.
   */
  public static synchronized WorldSourceGenerator withLineSeparator(String ln) {
    // The override lasts for exactly one constructor call, and clearing it before returning keeps
    // later plain constructions on the system separator.
    lineSeparatorOverride = ln;
    // The field initializer calls the synchronized currentLineSeparator on the class monitor that
    // this method already holds; Java monitors are reentrant, so the call does not block.
    WorldSourceGenerator result = new WorldSourceGenerator();
    lineSeparatorOverride = null;
    return result;
  }

  /**
   * Every generated indent level is one tab taken from here, apart from a few template pieces that
   * embed literal spaces.
   */
  protected final String indentUnit = "\t";

  /**
   * Output starts with the package keyword on a new line. The package name follows it, and
   * importsAndClassHeader supplies the terminating ";".
   */
  protected final String packageDeclaration =
    lineSeparator + "package ";

  // Start of the class implementing SimWorld to use with this experiment.
  protected final String importsAndClassHeader =
    ";" + lineSeparator + lineSeparator +
      "import com.forio.simulate.engine.Range;" + lineSeparator +
      "import com.forio.simulate.engine.SimModel;" + lineSeparator +
      "import com.forio.simulate.engine.SimModel.DataType;" + lineSeparator +
      "import com.forio.simulate.engine.SimWorld;" + lineSeparator +
      "import com.forio.simulate.engine.Variable;" + lineSeparator + lineSeparator +
      "import java.util.*;" + lineSeparator +
      "import java.util.regex.Pattern;" + lineSeparator +
      "import java.lang.reflect.Field;" + lineSeparator +
      "import com.xj.miremex.engine.*;" + lineSeparator +
      "import com.xj.miremex.engine.analysis.DataSet;" + lineSeparator + lineSeparator +
      "import static com.xj.miremex.engine.Utilities.*;" + lineSeparator + lineSeparator +
      "public class ";

  // Inner class used in getDataSet(String) method
  protected final String dataSetResultClass =
    "SimWorldImpl extends ExperimentCustom implements SimWorld {" + lineSeparator + lineSeparator +
      indentUnit + "private static class DataSetResult {" + lineSeparator +
      indentUnit + indentUnit + "DataSet ds;" + lineSeparator +
      indentUnit + indentUnit + "double additionalValueAtT = Double.NaN;" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "private final ";

  /**
   * With the experiment name before it, this fragment completes the model field, and the root
   * class name follows the trailing "private ". For an experiment Exp1 with root class Main, the
   * pieces read "public class Exp1SimWorldImpl extends ExperimentCustom implements SimWorld {",
   * "private final Exp1SimModelImpl model;" and "private Main root;".
   */
  protected final String engineFieldDeclarations =
    "SimModelImpl model;" + lineSeparator +
      indentUnit + "private final Engine engine;" + lineSeparator +
      indentUnit + "private ";

  /**
   * Closes the root field and declares seed. The constructor's seed block assigns it,
   * setRandomSeed overwrites it, and getRandomSeed returns it.
   */
  protected final String rootFieldDeclaration =
    " root;" + lineSeparator +
      indentUnit + "private long seed;";

  // Counter added to System.nanoTime() when random seeds are generated
  protected final String seedBaseDeclaration =
    lineSeparator + "    private static long seedBase = 1L;";

  /**
   * Opens the constructor. The experiment name is inserted before and after constructorName,
   * giving "public Exp1SimWorldImpl(Exp1SimModelImpl model) {" for Exp1.
   */
  protected final String constructorModifier =
    lineSeparator + lineSeparator + indentUnit + "public ";

  /**
   * This suffix joins the experiment name, so the constructor name matches the class name built
   * from the same name.
   */
  protected final String constructorName =
    "SimWorldImpl(";

  /**
   * The constructor stores the model and creates the engine before any engine call. The
   * constructor then opens setTimeUnit, and generateSource fills its argument with the model time
   * unit's engine constant.
   */
  protected final String constructorStartCode =
    "SimModelImpl model) {" + lineSeparator +
      indentUnit + indentUnit + "super(null);" + lineSeparator +
      indentUnit + indentUnit + "this.model = model;" + lineSeparator +
      indentUnit + indentUnit + lineSeparator +
      indentUnit + indentUnit + "engine = createEngine();" + lineSeparator +
      indentUnit + indentUnit + "engine.setTimeUnit( ";

  /**
   * Closes setTimeUnit and sets the start time from getStartTime, which the generated class
   * delegates to model.getStartTime(). A start date, a stop date or a stop time follows only when
   * the experiment's time settings ask for one.
   */
  protected final String setTimeUnitEnd =
    " );" + lineSeparator +
      indentUnit + indentUnit + "engine.setStartTime( getStartTime() );";

  /**
   * Emitted only when the experiment uses a calendar; the text between this and setStartDateEnd
   * comes from CodegenUtils.toDateLiteral.
   */
  protected final String setStartDateStart =
    lineSeparator + indentUnit + indentUnit + "engine.setStartDate( ";
  protected final String setStartDateEnd = " );";

  /**
   * Emitted for the STOP_AT_DATE stop option only, and never together with setStopTimeCode.
   */
  protected final String setStopDateStart =
    lineSeparator + indentUnit + indentUnit + "engine.setStopDate( ";
  protected final String setStopDateEnd = " );";

  /**
   * For STOP_AT_TIME, the stop time is read at run time from getEndTime, which is the model's end
   * time, and not from a literal; other stop options emit neither stop call.
   */
  protected final String setStopTimeCode =
    lineSeparator + indentUnit + indentUnit + "engine.setStopTime( getEndTime() );";

  /**
   * Ends the time-setup lines; each seed block starts with another separator, which leaves a blank
   * line in the output.
   */
  protected final String lineBreak = lineSeparator;

  /**
   * In random seed mode, the static seedBase is added to System.nanoTime() and then incremented,
   * so two worlds built on the same clock reading still differ: with seedBase 1 and nanoTime 500
   * both times, the first world gets 501 and the second 502. seedBase is declared only in this
   * mode, the same condition under which it is used.
   */
  protected final String randomSeedNanoTimeCode =
    lineSeparator + indentUnit + indentUnit + "seed = seedBase + System.nanoTime();" + lineSeparator +
      indentUnit + indentUnit + "seedBase++;" + lineSeparator +
      indentUnit + indentUnit + "engine.getDefaultRandomGenerator().setSeed( seed );";

  /**
   * In custom generator mode, the experiment's own expression is spliced verbatim after "_g = "
   * and becomes the engine's default generator.
   */
  protected final String customRandomGeneratorStart =
    lineSeparator + indentUnit + indentUnit + "java.util.Random _g = ";

  /**
   * The semicolon stands on its own line, so a trailing line comment in the custom expression
   * cannot hide it. seed is set to 0 because no numeric seed is known in this mode.
   */
  protected final String customRandomGeneratorEnd =
    lineSeparator +
      ";\t" + lineSeparator +
      indentUnit + indentUnit + "engine.setDefaultRandomGenerator( _g );" + lineSeparator +
      indentUnit + indentUnit + "seed = 0;";

  /**
   * In fixed seed mode, the experiment's seed value is appended directly after "seed = ".
   */
  protected final String fixedSeedStart =
    lineSeparator + indentUnit + indentUnit + "seed = ";

  /**
   * The leading "L" turns the appended value into a long literal: seed value 42 yields "seed =
   * 42L;", followed by seeding the engine's default generator.
   */
  protected final String fixedSeedEnd =
    "L;" + lineSeparator +
      indentUnit + indentUnit + "engine.getDefaultRandomGenerator().setSeed( seed );";

  /**
   * Ends the constructor by creating the root with defaults, so root is non-null from construction
   * on. It then emits an empty initialize, a close that stops a non-idle engine, getModel, and a
   * getRunName of "Run " plus the run count. It also starts reset, which stops a running engine
   * but throws when the engine is idle and a root exists, so a run must come between construction
   * or reset and the next reset.
   */
  protected final String rootCreationAndOverrides =
    lineSeparator + lineSeparator +
      indentUnit + indentUnit + "root = createRootWithDefaultParameters(engine);" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      indentUnit + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public void initialize() {" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized void close() {" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() != Engine.IDLE) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "engine.stop();" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "public SimModel getModel() {" + lineSeparator +
      indentUnit + indentUnit + "return model;" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      indentUnit + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public String getRunName() {" + lineSeparator +
      indentUnit + indentUnit + "return \"Run \" + engine.getRunCount();" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized void reset(boolean keepParameters) {" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() != Engine.IDLE) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "engine.stop();" + lineSeparator +
      indentUnit + indentUnit + "} else if (root != null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit +
      "throw new RuntimeException(" +
      "\"Can't twice reset the world which didn't run. " +
      "Please call one of 'run' methods before doing reset()\");" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit;
  /**
   * Keeps the old root and builds a fresh one with defaults before any copying, so parameters that
   * the copy skips return to their defaults. For root class Main, the first line reads "Main
   * oldRoot = root;". The keepParameters block stays open for the copy statements and is closed by
   * runMethodStart.
   */
  protected final String resetOldRootStart =
    " oldRoot = root;" + lineSeparator +
      indentUnit + indentUnit + "root = createRootWithDefaultParameters(engine);" + lineSeparator +
      indentUnit + indentUnit + "if (keepParameters) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// Copy parameter values from old root object";

  // if ( root.p != null && oldRoot.p != null ) { root.p.copyFrom( oldRoot.p ); }
  protected final String arrayCopyCheckStart =
    lineSeparator + indentUnit + indentUnit + "if ( root.";
  /**
   * Each array copy uses the parameter name four times, once after each of the four fragments
   * before arrayCopyEnd, and the two null checks keep copyFrom away from an absent array on either
   * side.
   */
  protected final String arrayCopyCheckMiddle =
    " != null && oldRoot.";
  protected final String arrayCopyBody =
    " != null ) { " + lineSeparator + indentUnit + indentUnit + indentUnit + "root.";
  protected final String arrayCopyFromCall =
    ".copyFrom( oldRoot.";
  /**
   * Closes the guarded copy, so each array parameter gets one self-contained if statement.
   */
  protected final String arrayCopyEnd =
    " );" + lineSeparator + indentUnit + indentUnit + "}";

  // if ( root.p != null && oldRoot.p != null ) { root.p.fillFrom( oldRoot.p ); }
  protected final String dataSetFillCheckStart =
    lineSeparator + indentUnit + indentUnit + "if ( root.";
  /**
   * The DataSet variant has the same shape as the array copy, but it calls fillFrom on the new
   * root's data set with the old one as argument.
   */
  protected final String dataSetFillCheckMiddle =
    " != null && oldRoot.";
  protected final String dataSetFillBody =
    " != null ) { " + lineSeparator + indentUnit + indentUnit + indentUnit + "root.";
  protected final String dataSetFillFromCall =
    ".fillFrom( oldRoot.";
  protected final String dataSetFillEnd =
    " );" + lineSeparator + indentUnit + indentUnit + "}";

  /**
   * Other copied types are assigned directly, for example "root.speed = oldRoot.speed;" for a
   * parameter named speed.
   */
  protected final String plainCopyStart =
    lineSeparator + indentUnit + indentUnit + "root.";
  protected final String plainCopyAssign =
    " = oldRoot.";
  protected final String statementSemicolon =
    ";";

  /**
   * Closes the keepParameters block and reset, then starts run(time). A negative time throws, and
   * an idle engine is always started here. The later accessors start an idle engine only when the
   * name is not a root parameter, so root parameters can be read or set before any run. The
   * trailing "// " turns the inserted comment constant into a comment line, and because the next
   * fragment begins with a separator, that constant has to fit on one line.
   */
  protected final String runMethodStart =
    lineSeparator + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized double run(double time) {" + lineSeparator +
      indentUnit + indentUnit + "if (time < 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit +
      "throw new IllegalArgumentException(String.format(\"Error: time is negative: %f\", time));" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() == Engine.IDLE) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// ";

  /**
   * The engine is started before the zero check, so run(0) only starts an idle engine and returns
   * 0. startTime is read after starting, so the return value measures only this call's advance.
   */
  protected final String runEngineStartCode =
    lineSeparator + indentUnit + indentUnit + indentUnit + "engine.start( root );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "if (time == 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return 0;" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "double startTime = engine.time();" + lineSeparator +
      indentUnit + indentUnit + "// ";

  /**
   * With engine time 10 and end time 100, run(50) has 50 < 90 and calls runFast(60), while run(95)
   * meets 95 >= 90 and runs to the end. runToEnd passes infinity, so with an end time set it
   * always runs to the end. getFieldValue and setFieldValue resolve "a.b.x" by reading public
   * field a of root, then b, then acting on x. A null link throws NullPointerException, which
   * callers turn into NaN or null.
   */
  protected final String runToEndCode =
    lineSeparator +
      indentUnit + indentUnit + "if (getEndTime() != null && time >= getEndTime() - engine.time()) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "engine.runFast();" + lineSeparator +
      indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "engine.runFast(startTime + time);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "// Return the actual amount of time the simulation has advanced:" + lineSeparator +
      indentUnit + indentUnit + "return engine.time() - startTime;" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized double runToEnd() {" + lineSeparator +
      indentUnit + indentUnit + "return run(Double.POSITIVE_INFINITY);" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public Double getStartTime() {" + lineSeparator +
      indentUnit + indentUnit + "return model.getStartTime();" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public Double getEndTime() {" + lineSeparator +
      indentUnit + indentUnit + "return model.getEndTime();" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public Double getTimeStep() {" + lineSeparator +
      indentUnit + indentUnit + "return model.getTimeStep();" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public Double getSaveInterval() {" + lineSeparator +
      indentUnit + indentUnit + "return model.getSaveInterval();" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "private Object getFieldValue(String name) throws Exception {" + lineSeparator +
      indentUnit + indentUnit + "Object obj = root;" + lineSeparator +
      indentUnit + indentUnit + "for (int idx = name.indexOf('.'); idx >= 0; idx = name.indexOf('.')) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "String embObjName = name.substring(0, idx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "name = name.substring(idx + 1);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Field f = obj.getClass().getField( embObjName );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "obj = f.get( obj );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "return obj.getClass().getField( name ).get( obj );" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      lineSeparator +
      indentUnit + "private void setFieldValue(String name, Object value) throws Exception {" + lineSeparator +
      indentUnit + indentUnit + "Object obj = root;" + lineSeparator +
      indentUnit + indentUnit + "for (int idx = name.indexOf('.'); idx >= 0; idx = name.indexOf('.')) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "String embObjName = name.substring(0, idx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "name = name.substring(idx + 1);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Field f = obj.getClass().getField( embObjName );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "obj = f.get( obj );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "obj.getClass().getField( name ).set( obj, value );" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized double getValue(String name) {" + lineSeparator +
      indentUnit + indentUnit + "int[] arrayCoords = null;" + lineSeparator +
      indentUnit + indentUnit + "int bracketIdx = name.indexOf('[');" + lineSeparator +
      indentUnit + indentUnit + "if (bracketIdx >= 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "arrayCoords = parseCoordinates(name, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException();" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "name = name.substring(0, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() == Engine.IDLE && !model.isRootParameter(name)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// ";

  /**
   * Finishes getValue, which converts what it read: a HyperArray element at the parsed
   * coordinates, the last Y of a DataSet (NaN when empty), any Number, a Boolean as 1 or 0, and
   * NaN for anything else. getValue(name, time) interpolates the variable's data set and falls
   * back to the current value when no data set field exists. getValueSeries returns one [x, y] row
   * per point, plus one at engine time when a current value was captured: three points and 7.5 at
   * time 12 give four rows, the last [12, 7.5].
   */
  protected final String getValueCode =
    lineSeparator + indentUnit + indentUnit + indentUnit + "engine.start( root );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Object v = getFieldValue(name);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if (arrayCoords != null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return ((HyperArray) v).get( arrayCoords );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "} else if (v instanceof DataSet) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "DataSet ds = (DataSet) v;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return ds.size() > 0 ? ds.getY( ds.size() - 1 ) : Double.NaN;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "return ((Number) v).doubleValue();" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} catch (ClassCastException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if ( v instanceof Boolean ) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return (Boolean) v ? 1 : 0;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "// The value can't be represented as double" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return Double.NaN;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "} catch (NullPointerException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// This happens when, e.g. embedded object hasn't yet been created" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return Double.NaN;" + lineSeparator +
      indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(e);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized double getValue(String name, double time) {" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "DataSetResult dsr = getDataSet( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return interpolateLinearly(dsr, time);" + lineSeparator +
      indentUnit + indentUnit + "} catch (NullPointerException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// This happens when, e.g. embedded object hasn't yet been created" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return Double.NaN;" + lineSeparator +
      indentUnit + indentUnit + "} catch (NoSuchFieldException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// This variable has no data set, return its value" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return getValue( name );" + lineSeparator +
      indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(e);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized double[][] getValueSeries(String name) {" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "DataSetResult dsr = getDataSet( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "DataSet ds = dsr.ds;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "double[][] result = new double[" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "Double.isNaN(dsr.additionalValueAtT) ? ds.size() : ds.size() + 1 ][2];" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "int i;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "for (i = 0; i < ds.size(); i++) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "result[i][0] = ds.getX(i);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "result[i][1] = ds.getY(i);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (i < result.length) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "result[i][0] = engine.time();" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "result[i][1] = dsr.additionalValueAtT;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return result;" + lineSeparator +
      indentUnit + indentUnit + "} catch (NullPointerException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// This happens when, e.g. embedded object hasn't yet been created" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + "} catch (NoSuchFieldException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// No time series data" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(e);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      lineSeparator +
      indentUnit + "private DataSetResult getDataSet(final String originalName) throws Exception {" + lineSeparator +
      indentUnit + indentUnit + "String name = originalName;" + lineSeparator +
      indentUnit + indentUnit + "int[] arrayCoords = null;" + lineSeparator +
      indentUnit + indentUnit + "int bracketIdx = name.indexOf('[');" + lineSeparator +
      indentUnit + indentUnit + "if (bracketIdx >= 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "arrayCoords = parseCoordinates(name, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "name = name.substring(0, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() == Engine.IDLE && !model.isRootParameter(name)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// ";

  /**
   * Finishes getDataSet, which first looks for the data set generated for a variable: "x" maps to
   * "_ds_x" and "a.b.x" to "a.b._ds_x". For a subscripted name, that field is a DataSet array
   * indexed by the HyperArray's getPosOf position, and the method returns null past its end. An
   * empty set, or one ending before engine time, gets the current value as additionalValueAtT.
   * Without such a field, the plain name is tried as a DataSet, and if that also fails the first
   * NoSuchFieldException is rethrown, so callers take their no-data-set path.
   */
  protected final String getDataSetBodyCode =
    lineSeparator + indentUnit + indentUnit + indentUnit + "engine.start( root );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "DataSetResult dsr = new DataSetResult();" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// Try to find DataSet autocreated for SD variable: " + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Object v = getFieldValue( getDataSetNameForVariable(name) );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "dsr.ds = (DataSet) v;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "HyperArray ha = (HyperArray) getFieldValue( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "DataSet[] dataSets = (DataSet[]) v;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "int pos = ha.getPosOf( arrayCoords );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if (pos >= dataSets.length) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "dsr.ds = dataSets[ pos ];" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (dsr.ds.size() == 0 || dsr.ds.getX( dsr.ds.size() - 1 ) < engine.time()) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "dsr.additionalValueAtT = getValue( originalName );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "// leave 'dsr.additionalValueAtT' == NaN" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "} catch (NoSuchFieldException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// Try to find DataSet element:" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "dsr.ds = (DataSet) getFieldValue( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "// leave 'dsr.additionalValueAtT' == NaN" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} catch (Exception e2) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "throw e;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "return dsr;" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      indentUnit + lineSeparator +
      indentUnit + "private static String getDataSetNameForVariable(String variableName) {" + lineSeparator +
      indentUnit + indentUnit + "int dotIdx = variableName.lastIndexOf('.');" + lineSeparator +
      indentUnit + indentUnit + "return dotIdx < 0 ? \"_ds_\" + variableName :" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "variableName.substring(0, dotIdx + 1) + \"_ds_\" +" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "variableName.substring(dotIdx + 1);" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized Object getRawValue(String name) {" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() == Engine.IDLE && !model.isRootParameter(name)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// ";

  // Rest of getRawValue and start of setRawValue
  protected final String getRawValueCode =
    lineSeparator + indentUnit + indentUnit + indentUnit + "engine.start( root );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "int[] arrayCoords = null;" + lineSeparator +
      indentUnit + indentUnit + "int bracketIdx = name.indexOf('[');" + lineSeparator +
      indentUnit + indentUnit + "if (bracketIdx >= 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "arrayCoords = parseCoordinates(name, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "return false;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "name = name.substring(0, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Object v = getFieldValue( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords != null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = ((HyperArray) v).get( arrayCoords );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return v;" + lineSeparator +
      indentUnit + indentUnit + "} catch (NullPointerException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// This happens when, e.g. embedded object hasn't yet been created" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(e);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized void setRawValue(String name, Object value) {" + lineSeparator +
      indentUnit + indentUnit + "if (engine.getState() == Engine.IDLE && !model.isRootParameter(name)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// ";

  /**
   * getRawValue returns the field, or one HyperArray element, unconverted, and returns null when a
   * link in the path is null. setRawValue writes one element as a double only when given
   * coordinates and a Number; any other value replaces the whole field through setFieldValue.
   * Subscripts go through parseCoordinates, which needs a trailing "]" and splits the bracket text
   * on commas with surrounding spaces. Each part is read as a model subscript index name or else
   * as an integer, so "arr[2, x]" yields {2, index of x}, and any other part yields null.
   */
  protected final String setRawValueCode =
    lineSeparator + indentUnit + indentUnit + indentUnit + "engine.start( root );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "int[] arrayCoords = null;" + lineSeparator +
      indentUnit + indentUnit + "int bracketIdx = name.indexOf('[');" + lineSeparator +
      indentUnit + indentUnit + "if (bracketIdx >= 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "arrayCoords = parseCoordinates(name, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException();" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "name = name.substring(0, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (arrayCoords != null && value instanceof Number) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "Object v = getFieldValue( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "((HyperArray) v).set( ((Number) value).doubleValue(), arrayCoords );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "setFieldValue( name, value );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(e);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized boolean setParameter(String name, double value) {" + lineSeparator +
      indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (engine.getState() == Engine.IDLE && !model.isRootParameter(name)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "// ";

  /**
   * Finishes setParameter, which walks the dotted path itself before parsing a subscript, so only
   * the last segment may carry one. The double is converted to the field's declared type: 3.7
   * becomes 3 for int, true for boolean, "3.7" for String, and '3' for char, the first character
   * of that text. A HyperArray must already exist and is filled whole or at one element. The
   * method then calls set_<name> with the field type, and if that throws, including when no such
   * method exists, it assigns the field directly.
   */
  protected final String setParameterCode =
    lineSeparator + indentUnit + indentUnit + indentUnit + indentUnit + "engine.start( root );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Object obj = root;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "for (int idx = name.indexOf('.'); idx >= 0; idx = name.indexOf('.')) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "String embObjName = name.substring(0, idx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "name = name.substring(idx + 1); " + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "Field f = obj.getClass().getField( embObjName );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "obj = f.get( obj );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "int[] arrayCoords = null;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "int bracketIdx = name.indexOf('[');" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (bracketIdx >= 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "arrayCoords = parseCoordinates(name, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if (arrayCoords == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return false;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "name = name.substring(0, bracketIdx);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Field f = obj.getClass().getField( name );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Class<?> c = f.getType();" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Object v;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (c.equals(double.class) || c.equals(Double.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(int.class) || c.equals(Integer.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = (int) value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(boolean.class) || c.equals(Boolean.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = value != 0;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(long.class) || c.equals(Long.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = (long) value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(float.class) || c.equals(Float.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = (float) value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(String.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = String.valueOf( value );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(short.class) || c.equals(Short.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = (short) value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(byte.class) || c.equals(Byte.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = (byte) value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(char.class) || c.equals(Character.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = String.valueOf( value ).charAt( 0 );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else if (c.equals(HyperArray.class)) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "HyperArray ha = (HyperArray) f.get( obj );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if (ha == null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(String.format(" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "\"Can't fill HyperArray parameter %s which is initially null.\", name));" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if (arrayCoords != null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "ha.set( value, arrayCoords );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "ha.set( value );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = ha;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else { // Try setting Double" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "v = value;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// Try calling \"set_*\" method for parameter" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "obj.getClass().getMethod(\"set_\" + name, c).invoke(obj, v);" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "// This is not a parameter, it may be a variable..." + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "f.set( obj, v );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "} catch (Exception e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "throw new IllegalArgumentException(e);" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "return true;" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "private static final Pattern COMMA_PATTERN = Pattern.compile(\"\\\\s*\\\\,\\\\s*\");" + lineSeparator +
      lineSeparator +
      indentUnit + "private int[] parseCoordinates(String name, int bracketIdx) {" + lineSeparator +
      indentUnit + indentUnit + "if (!name.endsWith(\"]\")) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "// error" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "String[] strCoords = COMMA_PATTERN.split(name.substring(" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "bracketIdx + 1, name.length() - 1));" + lineSeparator +
      indentUnit + indentUnit + "if (strCoords.length == 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "" + lineSeparator +
      indentUnit + indentUnit + "int[] arrayCoords = new int[strCoords.length];" + lineSeparator +
      indentUnit + indentUnit + "for (int i = 0; i < strCoords.length; i++) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "Integer coord = model.getSubscriptIndexByName_xjal( strCoords[i] );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (coord != null) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "arrayCoords[i] = coord;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "try {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "arrayCoords[i] = Integer.parseInt( strCoords[i] );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "} catch (NumberFormatException e) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return null;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "return arrayCoords;" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public long getRandomSeed() {" + lineSeparator +
      indentUnit + indentUnit + "return seed;" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public synchronized void setRandomSeed(long seed) {" + lineSeparator +
      indentUnit + indentUnit + "this.seed = seed;" + lineSeparator +
      indentUnit + indentUnit + "engine.getDefaultRandomGenerator().setSeed( seed );" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "/**" + lineSeparator +
      indentUnit + " * Standard run method of MireMex Custom Experiment.<br>" + lineSeparator +
      indentUnit + " * Simply invokes {@link #runToEnd()}" + lineSeparator +
      indentUnit + " */" + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public void run() {" + lineSeparator +
      indentUnit + indentUnit + "runToEnd();" + lineSeparator +
      indentUnit + "}" + lineSeparator + lineSeparator +
      indentUnit + "@Override" + lineSeparator +
      indentUnit + "public void setupEngine_xjal(Engine engine) {" + lineSeparator +
      indentUnit + "    engine.setATOL( ";

  /**
   * Each of these fragments closes one engine call and opens the next. generateSource must
   * therefore append absolute, relative and time accuracy, the fixed time step, and then the ODE,
   * NAE and DAE solver constants in exactly this order.
   */
  protected final String setAbsoluteToleranceEnd =
    " );" + lineSeparator +
      "    \tengine.setRTOL( ";

  protected final String setRelativeToleranceEnd =
    " );" + lineSeparator +
      "    \tengine.setTTOL( ";

  protected final String setTimeToleranceEnd =
    " );" + lineSeparator +
      "    \tengine.setHTOL( ";

  protected final String setFixedTimeStepEnd =
    " );" + lineSeparator +
      "    \tengine.setSolverODE( ";

  protected final String setOdeSolverEnd =
    " );" + lineSeparator +
      "    \tengine.setSolverNAE( ";

  protected final String setNaeSolverEnd =
    " );" + lineSeparator +
      "    \tengine.setSolverDAE( ";

  /**
   * Closes setSolverDAE; the vmethods call that follows starts on a new line.
   */
  protected final String setDaeSolverEnd = " );";

  /**
   * Opens setVMethods, whose argument is the w that generateSource derives from its seed argument.
   */
  protected final String setVMethodsStart =
    lineSeparator + "    \tengine.setVMethods( ";

  /**
   * Closes setVMethods and opens the selection mode for simultaneous events, which is filled from
   * the experiment's setting.
   */
  protected final String setSimultaneousEventsStart =
    " );" + lineSeparator +
      "        engine.setSimultaneousEventsSelectionMode( ";

  /**
   * Closes setupEngine_xjal, documents the factory and opens its declaration; the root class name
   * inserted next becomes the factory's return type.
   */
  protected final String setupEngineEnd =
    " );" + lineSeparator + indentUnit + "}" + lineSeparator + indentUnit + lineSeparator +
      indentUnit + "/**" + lineSeparator +
      indentUnit + " * Creates new root active object and sets its parameters" + lineSeparator +
      indentUnit + " * to their default values" + lineSeparator +
      indentUnit + " * @param engine the engine to use" + lineSeparator +
      indentUnit + " * @return new active object" + lineSeparator +
      indentUnit + " */" + lineSeparator +
      indentUnit + "private static ";

  // Start of createRootWithDefaultParameters method

  protected final String createRootMethodStart =
    " createRootWithDefaultParameters(Engine engine) {" + lineSeparator +
      indentUnit + indentUnit + "";

  /**
   * Together with the preceding method header, this produces, for root class Main, "Main root =
   * new Main( engine, null, null );" as the factory's first statement.
   */
  protected final String rootAssignmentStart =
    " root = new ";

  protected final String rootConstructorEnd =
    "( engine, null, null );";

  // root.var = root._var_DefaultValue_xjal();

  protected final String rootParameterAssignStart =
    lineSeparator + indentUnit + indentUnit + "root.";

  /**
   * Each included parameter p becomes "root.p = root._p_DefaultValue_xjal();", so defaults are
   * assigned after construction, in the order of the root class's parameter list.
   */
  protected final String rootParameterDefaultPrefix =
    " = root._";

  protected final String rootParameterDefaultSuffix =
    "_DefaultValue_xjal();";

  /**
   * Closes the factory and emits the interpolation pair. An empty set returns additionalValueAtT,
   * and a single point returns its Y or draws a line to (engine time, extra value); that line also
   * applies at or past the last point when an extra value exists. Otherwise a binary search keeps
   * L and R around x: for X = [0, 10, 20], Y = [1, 3, 5] and x = 15, M = 1 moves L to 1 and the
   * result is 3 + 2 * 5 / 10 = 4. Points sharing an x give the mean of their Ys.
   */
  protected final String createRootEnd =
    " " + lineSeparator + indentUnit + indentUnit + "return root;" + lineSeparator + indentUnit + "}" + lineSeparator + indentUnit + lineSeparator +
      indentUnit + "/**" + lineSeparator +
      indentUnit + " * Returns result of linear interpolation" + lineSeparator +
      indentUnit + " * of the given dataset at the given argument <code>x</code>" + lineSeparator +
      indentUnit + " * @param ds the data set" + lineSeparator +
      indentUnit + " * @param x the argument for interpolation" + lineSeparator +
      indentUnit + " * @return interpolation result" + lineSeparator +
      indentUnit + " */" + lineSeparator +
      indentUnit + "private double interpolateLinearly(DataSetResult dsr, double x) {" + lineSeparator +
      indentUnit + indentUnit + "DataSet ds = dsr.ds;" + lineSeparator +
      indentUnit + indentUnit + "if (ds.size() <= 1) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if (ds.size() == 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "return dsr.additionalValueAtT;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else { // if (ds.size() == 1)" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "if (Double.isNaN( dsr.additionalValueAtT )) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return ds.getY( 0 );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + indentUnit + "return interpolateLinearly( x, ds.getX(0), ds.getY(0), engine.time(), dsr.additionalValueAtT );" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "// binary search for interval of 'x'" + lineSeparator +
      indentUnit + "    int L = 0;" + lineSeparator +
      indentUnit + indentUnit + "int R = ds.size() - 1;" + lineSeparator +
      indentUnit + indentUnit + "// check our additional value:" + lineSeparator +
      indentUnit + indentUnit + "if ( x >= ds.getX( R ) && !Double.isNaN( dsr.additionalValueAtT ) ) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return interpolateLinearly( x, ds.getX(R), ds.getY(R), engine.time(), dsr.additionalValueAtT );" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "while( R - L > 1 ) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "int M = (L + R) / 2;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "if ( x < ds.getX( M ) ) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "R = M;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "} else {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + indentUnit + "L = M;" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "return interpolateLinearly( x, ds.getX(L), ds.getY(L), ds.getX(R), ds.getY(R) );" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      indentUnit + "" + lineSeparator +
      indentUnit + "/**" + lineSeparator +
      indentUnit + " * Returns result of linear interpolation" + lineSeparator +
      indentUnit + " * of the given dataset at the given argument <code>x</code>" + lineSeparator +
      indentUnit + " * @param ds the data set" + lineSeparator +
      indentUnit + " * @param x the argument for interpolation" + lineSeparator +
      indentUnit + " * @return interpolation result" + lineSeparator +
      indentUnit + " */" + lineSeparator +
      indentUnit + "private double interpolateLinearly(double x, double x0, double y0, double x1, double y1) {" + lineSeparator +
      indentUnit + indentUnit + "// return linear interpolation result" + lineSeparator +
      indentUnit + indentUnit + "double d = x1 - x0;" + lineSeparator +
      indentUnit + indentUnit + "if (d == 0) {" + lineSeparator +
      indentUnit + indentUnit + indentUnit + "return (y1 + y0) / 2.0;" + lineSeparator +
      indentUnit + indentUnit + "}" + lineSeparator +
      indentUnit + indentUnit + "return y0 + (y1 - y0) * (x - x0) / d;" + lineSeparator +
      indentUnit + "}" + lineSeparator +
      "}";

  /**
   * Makes the generated file end with a line separator after the class's closing brace.
   */
  protected final String finalLineBreak = lineSeparator;

  /**
   * Generates Java source of the SimWorld implementation for the given experiment.
   *
   * @return the stringified code (contents of the corresponding .java file)
   */
  public String generateSource(Experiment experiment, long seed) {
    // A fresh buffer per call, so separate generateSource calls share no output state.
    StringBuffer javaCode = new StringBuffer();

    // The output opens with a tab before packageDeclaration's separator, so the file's first line
    // holds only that tab and the package statement is the second line.
    javaCode.append(indentUnit);

    // The model supplies the package, time unit, accuracies and solvers; the root class supplies
    // the root field type and the parameter list; the time properties decide the calendar and stop
    // code.
    Model model = experiment.getModel();
    ActiveObjectClass root = experiment.getActiveObjectClass();
    ExperimentModelTimeProperties modelTimeProperties = experiment.getModelTimeProperties();

    // Apart from arrays, only parameters whose type name is in this set are copied by a
    // keepParameters reset. A long or short parameter, for instance, returns to its default after
    // reset. The set plays no part in the default-value loop.
    Set<String> simplePropertyTypes = new HashSet<String>();
    simplePropertyTypes.add("double");
    simplePropertyTypes.add("float");
    simplePropertyTypes.add("int");
    simplePropertyTypes.add("boolean");
    simplePropertyTypes.add("String");
    simplePropertyTypes.add("DataSet");

    javaCode.append(packageDeclaration);
    javaCode.append(model.getJavaPackageName());
    javaCode.append(importsAndClassHeader);
    // The experiment name is inserted four times: class name, model field type, constructor name
    // and constructor parameter type. Each time, the following fragment completes it with
    // "SimWorldImpl" or "SimModelImpl".
    javaCode.append(experiment.getName());
    javaCode.append(dataSetResultClass);
    javaCode.append(experiment.getName());
    javaCode.append(engineFieldDeclarations);
    javaCode.append(root.getName());
    javaCode.append(rootFieldDeclaration);
    // seedBase is declared only for randomSeed, the same case in which the switch below emits the
    // code that reads and increments it.
    if (experiment.getRandomNumberGenerationType() == RandomNumberGenerationType.randomSeed) {
      javaCode.append(seedBaseDeclaration);
    }
    javaCode.append(constructorModifier);
    javaCode.append(experiment.getName());
    javaCode.append(constructorName);
    javaCode.append(experiment.getName());
    javaCode.append(constructorStartCode);
    // The time unit's engine constant becomes the argument of the generated setTimeUnit call.
    javaCode.append(model.getModelTimeUnit().getEngineConstant());
    javaCode.append(setTimeUnitEnd);

    if (modelTimeProperties.isUseCalendar()) {
      javaCode.append(setStartDateStart);
      javaCode.append(CodegenUtils.toDateLiteral(modelTimeProperties.getInitialDate()));
      javaCode.append(setStartDateEnd);
    }

    // Three cases: a date literal, a stop time taken from the model at run time, or no stop call
    // at all for any other option.
    if (modelTimeProperties.getStopOption() == StopOptionsEnum.STOP_AT_DATE) {
      javaCode.append(setStopDateStart);
      javaCode.append(CodegenUtils.toDateLiteral(modelTimeProperties.getFinalDate()));
      javaCode.append(setStopDateEnd);
    } else if (modelTimeProperties.getStopOption() == StopOptionsEnum.STOP_AT_TIME) {
      javaCode.append(setStopTimeCode);
    }
    // Ends the constructor's time lines before the seed block, which begins with its own
    // separator.
    javaCode.append(lineBreak);

    // Emits exactly one seed block. For any generation type without a case, generation fails with
    // the type's string form instead of producing a constructor with no seed code.
    switch (experiment.getRandomNumberGenerationType()) {
      case randomSeed:
        javaCode.append(randomSeedNanoTimeCode);
        break;
      case fixedSeed:
        javaCode.append(fixedSeedStart);
        // The value is appended as-is; fixedSeedEnd adds the "L" suffix.
        javaCode.append(experiment.getSeedValue());
        javaCode.append(fixedSeedEnd);
        break;
      case customGenerator:
        javaCode.append(customRandomGeneratorStart);
        // Inserted verbatim, so it has to be a Java expression assignable to java.util.Random for
        // the output to compile.
        javaCode.append(experiment.getCustomGeneratorCode());
        javaCode.append(customRandomGeneratorEnd);
        break;
      default:
        throw new IllegalStateException(String.valueOf(experiment.getRandomNumberGenerationType()));
    }

    // After the constructor and fixed overrides, the root class name becomes the declared type of
    // oldRoot in reset.
    javaCode.append(rootCreationAndOverrides);
    javaCode.append(root.getName());
    javaCode.append(resetOldRootStart);
    // This filter decides which parameters the generated reset copies.
    for (Parameter parameter : root.getParameters()) {
      // A parameter is copied only when it is built, is not a method, and either has a listed type
      // name or is an array; anything else keeps the default that the fresh root already received.
      if (!parameter.isExcludeFromBuild() && !ModelUtilities.isMethod(parameter) &&
        (simplePropertyTypes.contains(CodegenUtils.getParameterTypeName(parameter)) ||
          ModelUtilities.isArray(parameter)))
      {
        // Arrays are tested first, so an array parameter always gets copyFrom, whatever its type
        // name.
        if (ModelUtilities.isArray(parameter)) {
          javaCode.append(arrayCopyCheckStart);
          javaCode.append(parameter.getName());
          javaCode.append(arrayCopyCheckMiddle);
          javaCode.append(parameter.getName());
          javaCode.append(arrayCopyBody);
          javaCode.append(parameter.getName());
          javaCode.append(arrayCopyFromCall);
          javaCode.append(parameter.getName());
          javaCode.append(arrayCopyEnd);
        } else {
          // DataSet parameters are filled from the old set; the other listed types get a plain
          // assignment.
          if (CodegenUtils.getParameterTypeName(parameter).equals("DataSet")) {
            javaCode.append(dataSetFillCheckStart);
            javaCode.append(parameter.getName());
            javaCode.append(dataSetFillCheckMiddle);
            javaCode.append(parameter.getName());
            javaCode.append(dataSetFillBody);
            javaCode.append(parameter.getName());
            javaCode.append(dataSetFillFromCall);
            javaCode.append(parameter.getName());
            javaCode.append(dataSetFillEnd);
          } else {
            javaCode.append(plainCopyStart);
            javaCode.append(parameter.getName());
            javaCode.append(plainCopyAssign);
            javaCode.append(parameter.getName());
            javaCode.append(statementSemicolon);
          }
        }
      }
    }
    // Closes the copy block and reset, and opens run(time).
    javaCode.append(runMethodStart);

    // Each of the six engineStartComment insertions completes a trailing "// " and lands directly
    // above an "engine.start( root );" line in the output.
    javaCode.append(EngineCodeConstants.engineStartComment);
    javaCode.append(runEngineStartCode);
    // runComment lands above the choice between running to the end and running to a target time.
    javaCode.append(EngineCodeConstants.runComment);
    javaCode.append(runToEndCode);
    javaCode.append(EngineCodeConstants.engineStartComment);
    javaCode.append(getValueCode);
    javaCode.append(EngineCodeConstants.engineStartComment);
    javaCode.append(getDataSetBodyCode);
    javaCode.append(EngineCodeConstants.engineStartComment);
    javaCode.append(getRawValueCode);
    javaCode.append(EngineCodeConstants.engineStartComment);
    javaCode.append(setRawValueCode);
    javaCode.append(EngineCodeConstants.engineStartComment);
    javaCode.append(setParameterCode);

    javaCode.append(CodegenUtils.toDoubleLiteral(model.getAbsoluteAccuracy()));
    javaCode.append(setAbsoluteToleranceEnd);
    javaCode.append(CodegenUtils.toDoubleLiteral(model.getRelativeAccuracy()));
    javaCode.append(setRelativeToleranceEnd);
    javaCode.append(CodegenUtils.toDoubleLiteral(model.getTimeAccuracy()));
    javaCode.append(setTimeToleranceEnd);
    javaCode.append(CodegenUtils.toDoubleLiteral(model.getFixedTimeStep()));
    javaCode.append(setFixedTimeStepEnd);
    // The solver arguments are engine constants from the model's numerical method settings, in
    // ODE, NAE and DAE order.
    javaCode.append(model.getDiffEquationsNumericalMethod().getEngineConstant());
    javaCode.append(setOdeSolverEnd);
    javaCode.append(model.getAlgebraicEquationsNumericalMethod().getEngineConstant());
    javaCode.append(setNaeSolverEnd);
    javaCode.append(model.getMixedEquationsNumericalMethod().getEngineConstant());
    javaCode.append(setDaeSolverEnd);

    // Only the low 19 bits may be set
    if ((seed | 0x7ffffL) != 0x7ffffL) {
      // Any bit above the low 19, including the sign bit of a negative seed, makes the OR differ
      // from the mask: 5 passes, while 0x80000 and -1 throw.
      throw new IllegalStateException();
    }
    // The cast applies before the XOR, and a seed below 2^19 keeps its value as an int. XOR with a
    // constant below 2^19 maps each allowed seed to a distinct w in the same range; seed 0 gives
    // the constant itself. This seed is the method argument and is separate from the experiment's
    // seed value used in fixed seed mode.
    int w = (int) seed ^ 0x68435;
    javaCode.append(setVMethodsStart);
    javaCode.append(w);
    javaCode.append(setSimultaneousEventsStart);
    // The experiment's selection mode for simultaneous events is passed as its engine constant.
    javaCode.append(experiment.getSelectionModeForSimultaneousEvents().getEngineConstant());
    javaCode.append(setupEngineEnd);

    // The root class name appears three times: as the factory's return type, as the local
    // variable's type and as the constructor called.
    javaCode.append(root.getName());
    javaCode.append(createRootMethodStart);
    javaCode.append(root.getName());
    javaCode.append(rootAssignmentStart);
    javaCode.append(root.getName());
    javaCode.append(rootConstructorEnd);

    // Unlike the reset copy filter, this loop sets a default for every built, non-method
    // parameter, whatever its type.
    for (Parameter parameter : root.getParameters()) {
      if (!parameter.isExcludeFromBuild() && !ModelUtilities.isMethod(parameter)) {
        javaCode.append(rootParameterAssignStart);
        javaCode.append(parameter.getName());
        javaCode.append(rootParameterDefaultPrefix);
        javaCode.append(parameter.getName());
        javaCode.append(rootParameterDefaultSuffix);
      }
    }
    // Closes the factory, adds the interpolation helpers and closes the generated class.
    javaCode.append(createRootEnd);
    javaCode.append(finalLineBreak);

    // The complete contents of the generated .java file, ready to be written as the experiment's
    // world class.
    return javaCode.toString();
  }
}
