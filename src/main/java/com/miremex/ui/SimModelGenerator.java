/*
 * Generates the Java source of a SimModel implementation for one experiment and returns it as one
 * string. Final string fields hold fixed fragments of that source, each built with this instance's
 * line separator. generate() appends them in a fixed order and fills the gaps with names,
 * dimension items, time settings and variable descriptors read from the experiment's model and
 * root class. A local writer class walks the root class and its embedded objects depth first and,
 * for each data type, emits numbered methods that register variable descriptors; the generated
 * registry initializer then calls those methods type by type.
 */
package com.miremex.ui;

import com.xj.miremex.engine.Utilities;
import com.xj.miremex.objectmodel.elements.AccessTypeEnum;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.dimension.DimensionItem;
import com.xj.miremex.objectmodel.elements.dimension.DimensionTypeEnum;
import com.xj.miremex.objectmodel.elements.experiment.Experiment;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.IDatasetExpressions;
import com.xj.miremex.objectmodel.elements.graphical.analysis.charts.expression.ColoredExpression;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.AbstractDataElement;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.DataSet;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.Link;
import com.xj.miremex.objectmodel.elements.graphical.variables.AbstractFormulaVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.Variable;
import com.xj.miremex.objectmodel.elements.references.ClassReference;
import com.xj.miremex.objectmodel.elements.references.DimensionItemReference;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.references.ISliceItemReference;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Each instance fixes its line separator when it is constructed. generate() keeps all of its
 * working state in locals, so one instance can produce source for several experiments.
 */
public class SimModelGenerator {
    /**
     * Separator that the next construction should use in place of the system one; null means the
     * line.separator system property applies. Because it is static, it is visible to any
     * construction that runs while it is set.
     */
    protected static String lineSeparatorOverride;
    /**
     * Builds a generator whose fragments all use the given separator. Setting, constructing and
     * clearing all happen under the class lock. lineSeparator's initializer in this thread
     * therefore sees the override, and a concurrent plain construction waits on the same lock
     * until the override is cleared. Passing null gives the system separator.
     */
    public synchronized static SimModelGenerator forLineSeparator(String separator) {
        lineSeparatorOverride = separator;
        SimModelGenerator generator = new SimModelGenerator();
        // Cleared right after construction, so that later plain constructions fall back to the
        // system separator.
        lineSeparatorOverride = null;
        return generator;
    }

    /**
     * Reads the override under the lock that the factory holds while it sets and clears it, so a
     * plain construction never takes another caller's separator.
     */
    private static synchronized String currentLineSeparator() {
        return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
    }

    /**
     * Declared before every fragment field because instance field initializers run in textual
     * order. A fragment declared above this field would read null and embed the text "null"
     * wherever a separator belongs.
     */
    public final String lineSeparator = currentLineSeparator();
        
    protected final String indent = "\t";
    /**
     * Starts with a separator, so the package keyword begins on its own line after the leading tab
     * that generate() writes. generate() then appends the package name, and importStatements
     * supplies the closing semicolon.
     */
    protected final String packageStatement = new StringBuilder(lineSeparator)
        .append("package ").toString();

    /**
     * Supplies the semicolon that ends the package statement, then the fixed imports of the
     * generated class. generate() may follow it with a static import of the HyperArrays members in
     * the model's package.
     */
    protected final String importStatements = new StringBuilder(";")
        .append(lineSeparator).append(lineSeparator)
        .append("import com.forio.simulate.engine.Range;").append(lineSeparator)
        .append("import com.forio.simulate.engine.SimModel;").append(lineSeparator)
        .append("import com.forio.simulate.engine.SimModel.DataType;").append(lineSeparator)
        .append("import com.forio.simulate.engine.SimWorld;").append(lineSeparator)
        .append("import com.forio.simulate.engine.Variable;").append(lineSeparator)
        .append("import com.forio.simulate.engine.Variable.RelatedType;").append(lineSeparator)
        .append(lineSeparator)
        .append("import java.util.*;").append(lineSeparator)
        .append("import com.xj.miremex.engine.*;").toString();

    protected final String staticImportStart = new StringBuilder(lineSeparator)
        .append("import static ").toString();

    /**
     * With a model package m.p, staticImportStart, the package name and this suffix together give:
     * import static m.p.HyperArrays.*;
     */
    protected final String hyperArraysImportSuffix = ".HyperArrays.*;";

    /**
     * Followed by the experiment name and simModelImplHeader, so an experiment named Run yields
     * public class RunSimModelImpl implements SimModel.
     */
    protected final String classDeclarationStart = new StringBuilder(lineSeparator)
        .append(lineSeparator)
        .append("public class ").toString();

    /**
     * Besides finishing the class declaration, this emits the nested Variables holder. The holder
     * keeps the parameters and the other variables of one data type in two separate lists. Its
     * addAll appends another holder's lists, which the registry's final block uses to build the
     * entry that covers all types.
     */
    protected final String simModelImplHeader = new StringBuilder("SimModelImpl implements SimModel {")
        .append(lineSeparator)
        .append(indent)
        .append(lineSeparator)
        .append("\tprivate static class Variables {").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tprivate List<Variable> _parameters_xjal = new ArrayList<Variable>();").append(lineSeparator)
        .append("\t\tprivate List<Variable> _variables_xjal = new ArrayList<Variable>();").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tprivate void addAll(Variables v) {").append(lineSeparator)
        .append("\t\t\t_parameters_xjal.addAll(v._parameters_xjal);").append(lineSeparator)
        .append("\t\t\t_variables_xjal.addAll(v._variables_xjal);").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(indent).toString();

    /**
     * Nested Range class, written only when some dimension is built. One constructor takes
     * explicit subscript names. The other takes the text of a numeric range, turns each parsed
     * index into its decimal string and keeps the text as the definition. For the explicit form,
     * getDefinition joins the subscripts with commas on first call and caches the result, so
     * {"a","b"} gives "a,b".
     */
    protected final String rangeImplClass = new StringBuilder(lineSeparator)
        .append(indent)
        .append(lineSeparator)
        .append("\tprivate static class RangeImpl implements Range {").append(lineSeparator)
        .append(indent)
        .append(lineSeparator)
        .append("\t\tprivate final String name;").append(lineSeparator)
        .append("\t\tprivate final List<String> subscripts;").append(lineSeparator)
        .append("\t\tprivate String definition;").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tpublic RangeImpl(String name, String[] subscripts) {").append(lineSeparator)
        .append("\t\t\tthis.name = name;").append(lineSeparator)
        .append("\t\t\tthis.subscripts = Collections.unmodifiableList(Arrays.asList(subscripts));").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(indent).append(lineSeparator)
        .append("\t\tpublic RangeImpl(String name, String numericRange) {").append(lineSeparator)
        .append("\t\t\tthis.name = name;").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\t\tint[] intIndexes = Dimension.parseRangeIndexes(numericRange);").append(lineSeparator)
        .append("\t\t\tList<String> list = new ArrayList<String>(intIndexes.length);").append(lineSeparator)
        .append("\t\t\tfor (int i = 0; i < intIndexes.length; i++) {").append(lineSeparator)
        .append("\t\t\t\tlist.add( String.valueOf( intIndexes[i] ) );").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t\tthis.subscripts = Collections.unmodifiableList( list );").append(lineSeparator)
        .append("\t\t\tthis.definition = numericRange;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(indent).append(lineSeparator)
        .append("\t\tpublic String getName() {").append(lineSeparator)
        .append("\t\t\treturn name;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic String getDefinition() {").append(lineSeparator)
        .append("\t\t\tif (definition == null) {").append(lineSeparator)
        .append("\t\t\t\tStringBuilder sb = new StringBuilder();").append(lineSeparator)
        .append("\t\t\t\tfor (Iterator<String> it = subscripts.iterator(); it.hasNext();) {").append(lineSeparator)
        .append("\t\t\t\t\tsb.append(it.next());").append(lineSeparator)
        .append("\t\t\t\t\tif (it.hasNext()) {").append(lineSeparator)
        .append("\t\t\t\t\t\tsb.append(',');").append(lineSeparator)
        .append("\t\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\tdefinition = sb.toString();").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t\treturn definition;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic List<String> getSubscripts() {").append(lineSeparator)
        .append("\t\t\treturn subscripts;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .toString();

    /**
     * Nested descriptor for one variable. A dot in the name marks it as coming from an embedded
     * object, which matches the "object." prefixes the writer adds. Scalars get empty ranges and
     * subscripts at once. Arrays build their subscripts lazily as the product of their ranges,
     * with the first range varying fastest: {a1,a2} with {b1,b2,b3} gives a1,b1 then a2,b1 then
     * a1,b2, six entries in all. getVariableAttribute returns "true" only for ATTR_TIME_SERIES
     * when the variable has time series. CAUSES returns the incoming set and EFFECTS the outgoing
     * one.
     */
    protected final String variableImplClass = new StringBuilder("\t")
        .append(lineSeparator)
        .append("\tprivate static class VariableImpl implements Variable {").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\t\tprivate final SimModel model;").append(lineSeparator)
        .append("\t\tprivate final String name;").append(lineSeparator)
        .append("\t\tprivate final boolean isParameter;").append(lineSeparator)
        .append("\t\tprivate final boolean isFromEmbeddedObject;").append(lineSeparator)
        .append("\t\tprivate final DataType type;").append(lineSeparator)
        .append("\t\tprivate final List<Range> ranges;").append(lineSeparator)
        .append("\t\tprivate final Set<String> incomingRelations;").append(lineSeparator)
        .append("\t\tprivate final Set<String> outgoingRelations;").append(lineSeparator)
        .append("\t\tprivate final String definition;").append(lineSeparator)
        .append("\t\tprivate final boolean hasTimeSeries;").append(lineSeparator)
        .append("\t\tprivate List<String> subscripts;").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\t\tpublic VariableImpl(SimModel model, String name, boolean isParameter, DataType type, Set<String> incomingRelations,").append(lineSeparator)
        .append("\t\t\t\tSet<String> outgoingRelations, String definition, boolean hasTimeSeries, Range... ranges) {").append(lineSeparator)
        .append("\t\t\tthis.model = model;").append(lineSeparator)
        .append("\t\t\tthis.name = name;").append(lineSeparator)
        .append("\t\t\tthis.isParameter = isParameter;").append(lineSeparator)
        .append("\t\t\tthis.isFromEmbeddedObject = name.indexOf('.') >= 0;").append(lineSeparator)
        .append("\t\t\tthis.type = type;").append(lineSeparator)
        .append("\t\t\tif (ranges != null && ranges.length > 0) {").append(lineSeparator)
        .append("\t\t\t\tthis.ranges = Collections.unmodifiableList(Arrays.asList(ranges));").append(lineSeparator)
        .append("\t\t\t\tsubscripts = null;").append(lineSeparator)
        .append("\t\t\t} else {").append(lineSeparator)
        .append("\t\t\t\tthis.ranges = Collections.emptyList();").append(lineSeparator)
        .append("\t\t\t\tsubscripts = Collections.emptyList();").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t\tthis.incomingRelations = incomingRelations;").append(lineSeparator)
        .append("\t\t\tthis.outgoingRelations = outgoingRelations;").append(lineSeparator)
        .append("\t\t\tthis.definition = definition;").append(lineSeparator)
        .append("\t\t\tthis.hasTimeSeries = hasTimeSeries;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\t\tpublic SimModel getModel() {").append(lineSeparator)
        .append("\t\t\treturn model;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic String getName() {").append(lineSeparator)
        .append("\t\t\treturn name;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tpublic boolean isParameter() {").append(lineSeparator)
        .append("\t\t\treturn isParameter;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tpublic boolean isFromEmbeddedObject() {").append(lineSeparator)
        .append("\t\t\treturn isFromEmbeddedObject;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic DataType getType() {").append(lineSeparator)
        .append("\t\t\treturn type;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic boolean isArray() {").append(lineSeparator)
        .append("\t\t\treturn !getRanges().isEmpty();").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic String getDefinition() {").append(lineSeparator)
        .append("\t\t\treturn definition;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic List<Range> getRanges() {").append(lineSeparator)
        .append("\t\t\treturn ranges;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tpublic List<String> getSubscripts() {").append(lineSeparator)
        .append("\t\t\tif (subscripts == null) {").append(lineSeparator)
        .append("\t\t\t\t// 'ranges' is not empty here").append(lineSeparator)
        .append("\t\t\t\tint totalCount = 1;").append(lineSeparator)
        .append("\t\t\t\tfor (int i = 0; i < ranges.size(); i++) {").append(lineSeparator)
        .append("\t\t\t\t\ttotalCount *= ranges.get(i).getSubscripts().size();").append(lineSeparator)
        .append("\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\tList<String> list = new ArrayList<String>(totalCount);").append(lineSeparator)
        .append("\t\t\t\tint[] indexes = new int[ranges.size()];").append(lineSeparator)
        .append("\t\t\t\tStringBuilder s = new StringBuilder();").append(lineSeparator)
        .append("\t\t\t\tfor (;;) {").append(lineSeparator)
        .append("\t\t\t\t\tfor (int i = 0; i < indexes.length; i++) {").append(lineSeparator)
        .append("\t\t\t\t\t\ts.append(ranges.get(i).getSubscripts().get(indexes[i]));").append(lineSeparator)
        .append("\t\t\t\t\t\ts.append(',');").append(lineSeparator)
        .append("\t\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\t\tlist.add(s.substring(0, s.length() - 1)); // add without trailing ','").append(lineSeparator)
        .append("\t\t\t\t\ts.setLength(0);").append(lineSeparator)
        .append("\t\t\t\t\tint currentRange = 0;").append(lineSeparator)
        .append("\t\t\t\t\tdo {").append(lineSeparator)
        .append("\t\t\t\t\t\tindexes[currentRange]++;").append(lineSeparator)
        .append("\t\t\t\t\t\tif (indexes[currentRange] < ranges.get(currentRange).getSubscripts().size()) {").append(lineSeparator)
        .append("\t\t\t\t\t\t\tbreak;").append(lineSeparator)
        .append("\t\t\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\t\t\tindexes[currentRange] = 0;").append(lineSeparator)
        .append("\t\t\t\t\t\tcurrentRange++;").append(lineSeparator)
        .append("\t\t\t\t\t} while (currentRange < indexes.length);").append(lineSeparator)
        .append("\t\t\t\t\tif (currentRange >= indexes.length) {").append(lineSeparator)
        .append("\t\t\t\t\t\tbreak;").append(lineSeparator)
        .append("\t\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t\tsubscripts = Collections.unmodifiableList(list);").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t\treturn subscripts;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\tpublic String getVariableAttribute(String attributeName) {").append(lineSeparator)
        .append("\t\t\t// the only supported attribute is 'ATTR_TIME_SERIES'").append(lineSeparator)
        .append("\t\t\treturn String.valueOf( hasTimeSeries && ATTR_TIME_SERIES.equals( attributeName ) );").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\tpublic Set<String> getRelated(RelatedType type) {").append(lineSeparator)
        .append("\t\t\tswitch (type) {").append(lineSeparator)
        .append("\t\t\tcase CAUSES: return incomingRelations;").append(lineSeparator)
        .append("\t\t\tcase EFFECTS: return outgoingRelations;").append(lineSeparator)
        .append("\t\t\tdefault: return Collections.emptySet();").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t/**").append(lineSeparator)
        .append("\t * All the model variables/parameters by type").append(lineSeparator)
        .append("\t */\t").append(lineSeparator)
        .append("\tprivate final Map<DataType, Variables> _variablesRegistry_xjal;").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\tprivate final Map<String, Variable> _variablesByName_xjal;").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\tprivate final Map<String, Integer> _subscriptsByName_xjal;").append(lineSeparator)
        .append(lineSeparator)
        .append("\t// Ranges of subscripts").toString();

    /**
     * variableImplClass ends by declaring the registry maps and opening the range section; these
     * fragments then write one Range field per built dimension. An enumeration dimension D with
     * items a and b becomes private final Range D = new RangeImpl( "D", new String[] { "a", "b",
     * } ); and the trailing comma is legal in a Java array initializer. A numeric dimension
     * becomes new RangeImpl( "D", "range text" ); instead.
     */
    protected final String rangeFieldStart = new StringBuilder(lineSeparator)
        .append("\tprivate final Range ").toString();
    protected final String rangeInitStart = " = new RangeImpl( \"";
    protected final String rangeNameSeparator = "\", ";
    protected final String newStringArrayStart = "new String[] { ";
    protected final String quoteOpen = "\"";
    protected final String rangeItemSeparator = "\", ";
    protected final String quoteClose = "\"";
    protected final String rangeDefinitionSeparator = "\", ";
    protected final String arrayInitEnd = " } );";
    protected final String quoteOpenNumeric = "\"";
    protected final String rangeNumericEnd = "\" );";

    /**
     * Opens a public member after a blank indented line. generate() follows it with the experiment
     * name and constructorStart, which gives the public constructor of the NameSimModelImpl class.
     */
    protected final String publicMemberStart = new StringBuilder(lineSeparator)
        .append(indent).append(lineSeparator)
        .append("\tpublic ").toString();

    /**
     * The generated constructor creates the three maps and fills the subscript map before the
     * variable registry. It then opens init_subscriptsRegistry_xjal, whose body is the list of put
     * calls written by generate(); registryLookupMethods closes that method.
     */
    protected final String constructorStart = new StringBuilder("SimModelImpl() {").append(lineSeparator)
        .append("\t\t_variablesRegistry_xjal = new HashMap<DataType, Variables>();").append(lineSeparator)
        .append("\t\t_variablesByName_xjal = new HashMap<String, Variable>();").append(lineSeparator)
        .append("\t\t_subscriptsByName_xjal = new HashMap<String, Integer>();").append(lineSeparator)
        .append("\t\tinit_subscriptsRegistry_xjal( _subscriptsByName_xjal );").append(lineSeparator)
        .append("\t\tinit_variablesRegistry_xjal(this, _variablesRegistry_xjal, _variablesByName_xjal);").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\tprivate void init_subscriptsRegistry_xjal( Map<String, Integer> _map_xjal ) {").toString();

    /**
     * One put call per item of a built, top-level enumeration dimension, so item a gives
     * _map_xjal.put( "a", a ). The key is a string literal, but the value is the bare name. The
     * generated code compiles only if a symbol of that name, usable as an Integer, is in scope
     * there.
     */
    protected final String subscriptPutStart = new StringBuilder(lineSeparator)
        .append("\t\t_map_xjal.put( \"").toString();
    protected final String subscriptPutSeparator = "\", ";
    protected final String subscriptPutEnd = " );";

    /**
     * Closes the subscript initializer, then adds the subscript lookup and the empty initialize
     * and close methods. It ends by opening getName's string literal; generate() writes the model
     * name into it, and nameMethodEnd closes it.
     */
    protected final String registryLookupMethods = new StringBuilder(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\tInteger getSubscriptIndexByName_xjal( String subscriptIndex ) {").append(lineSeparator)
        .append("\t\treturn _subscriptsByName_xjal.get( subscriptIndex );").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic void initialize() {").append(lineSeparator)
        .append("\t\t// All initialization is performed within constructor").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic void close() {").append(lineSeparator)
        .append("\t\t// Currently there is no resources to release").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic String getName() {").append(lineSeparator)
        .append("\t\treturn \"").toString();

    /**
     * Carries the generated query methods. getVariableNames and getVariables throw
     * IllegalArgumentException for a type that has no registry entry; the null key works because
     * the final registry block stores the all-types entry there. getVariable tries the exact name
     * first, then the part before the first '[', so "x[a1,b1]" finds "x". isRootParameter is true
     * only for parameter descriptors whose name has no dot. The fragment ends by opening
     * createSimulation().
     */
    protected final String nameMethodEnd = new StringBuilder("\";").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic List<String> getVariableNames(DataType dataType,").append(lineSeparator)
        .append("\t\t\tboolean parametersOnly, boolean includeSubscripts) {").append(lineSeparator)
        .append("\t\tVariables v = _variablesRegistry_xjal.get(dataType);").append(lineSeparator)
        .append("\t\tif (v == null) {").append(lineSeparator)
        .append("\t\t\tthrow new IllegalArgumentException(String.format(\"Invalid data type: %s\", dataType));").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tArrayList<String> result = new ArrayList<String>();").append(lineSeparator)
        .append("\t\taddNames(result, v._parameters_xjal, includeSubscripts);").append(lineSeparator)
        .append("\t\tif (!parametersOnly) {").append(lineSeparator)
        .append("\t\t\taddNames(result, v._variables_xjal, includeSubscripts);").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tresult.trimToSize();").append(lineSeparator)
        .append("\t\treturn Collections.unmodifiableList(result);").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append(lineSeparator)
        .append("    public Variable getVariable(String name) {").append(lineSeparator)
        .append("    \tVariable v = _variablesByName_xjal.get( name );").append(lineSeparator)
        .append("    \tif (v == null) {").append(lineSeparator)
        .append("\t\t\tint bracketIdx = name.indexOf('[');").append(lineSeparator)
        .append("\t\t\tif (bracketIdx >= 0) {").append(lineSeparator)
        .append("\t\t\t\tv = _variablesByName_xjal.get( name.substring(0, bracketIdx) );").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("    \t}").append(lineSeparator)
        .append("\t\treturn v;").append(lineSeparator)
        .append("    }").append(lineSeparator)
        .append("    ").append(lineSeparator)
        .append("    boolean isRootParameter(String name) {").append(lineSeparator)
        .append("    \tVariable v = getVariable( name );").append(lineSeparator)
        .append("    \tif (!(v instanceof VariableImpl)) {").append(lineSeparator)
        .append("    \t\treturn false;").append(lineSeparator)
        .append("    \t}").append(lineSeparator)
        .append("    \tVariableImpl vi = (VariableImpl) v;").append(lineSeparator)
        .append("    \treturn vi.isParameter() && !vi.isFromEmbeddedObject();").append(lineSeparator)
        .append("    }").append(lineSeparator)
        .append("    ").append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic Map<String, Variable> getVariables(DataType dataType,").append(lineSeparator)
        .append("\t\t\tboolean parametersOnly) {").append(lineSeparator)
        .append("\t\tVariables v = _variablesRegistry_xjal.get(dataType);").append(lineSeparator)
        .append("\t\tif (v == null) {").append(lineSeparator)
        .append("\t\t\tthrow new IllegalArgumentException(String.format(\"Invalid data type: %s\", dataType));").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tMap<String, Variable> result = new HashMap<String, Variable>();").append(lineSeparator)
        .append("\t\tputVariables(result, v._parameters_xjal);").append(lineSeparator)
        .append("\t\tif (!parametersOnly) {").append(lineSeparator)
        .append("\t\t\tputVariables(result, v._variables_xjal);").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\treturn Collections.unmodifiableMap(result);").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic String getModelAttribute(String attributeName) {").append(lineSeparator)
        .append("\t\treturn String.valueOf( false );").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic SimWorld createSimulation() {").toString();

    protected final String createSimulationStart = new StringBuilder(lineSeparator)
        .append("\t\treturn new ").toString();

    /**
     * With createSimulationStart and the experiment name, this completes return new
     * NameSimWorldImpl(this). createSimulation(boolean) ignores its flag. getTimeUnits then opens
     * a string literal for the unit name.
     */
    protected final String simWorldReturnEnd = new StringBuilder("SimWorldImpl(this);").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic SimWorld createSimulation(boolean debugMode) {").append(lineSeparator)
        .append("\t\t// 'debugMode' is ignored").append(lineSeparator)
        .append("\t\treturn createSimulation();").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic String getTimeUnits() {").append(lineSeparator)
        .append("\t\treturn \"").toString();

    /**
     * Closes the time unit literal and opens getStartTime's return expression, which generate()
     * fills with the initial time as a double literal.
     */
    protected final String timeUnitsEnd = new StringBuilder("\";").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic Double getStartTime() {").append(lineSeparator)
        .append("\t\treturn ").toString();

    /**
     * Opens getEndTime's return expression. generate() writes a double literal there, or
     * nullLiteral when the run never stops.
     */
    protected final String startTimeEnd = new StringBuilder(";").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic Double getEndTime() {").append(lineSeparator)
        .append("\t\treturn ").toString();

    protected final String nullLiteral = "null";
    /**
     * getTimeStep delegates to getSaveInterval, whose return statement opens a cast to double
     * around open parentheses. generate() puts the root class's recurrence code inside, and
     * saveIntervalEnd closes them, so recurrence code 2 yields return (double) (2);
     */
    protected final String endTimeEnd = new StringBuilder(";").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic Double getTimeStep() {").append(lineSeparator)
        .append("\t\treturn getSaveInterval(); // time step concept doesn't exist in the MireMex").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic Double getSaveInterval() {").append(lineSeparator)
        .append("\t\treturn (double) (").toString();

    /**
     * Closes getSaveInterval. The count methods and helpers from variableCountMethods follow
     * directly.
     */
    protected final String saveIntervalEnd = new StringBuilder(");").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\t").toString();

    /**
     * Header of the first chunk method for one type, for example private void
     * addVariablesOfType_double_0(SimModel model, Variables v, DataType type) {. Each chunk adds
     * descriptors to the holder passed to it, tagged with the DataType passed to it.
     */
    protected final String addVariablesMethodPrefix = new StringBuilder(lineSeparator)
        .append("\tprivate void addVariablesOfType_").toString();

    protected final String typeNameSeparator = "_";
    protected final String addVariablesSignatureTail = "(SimModel model, Variables v, DataType type) {";
    /**
     * Parameter descriptor fragments. A parameter p over one dimension D becomes
     * v._parameters_xjal.add( new VariableImpl( model, "p", true, type,
     * Collections.<String>emptySet(), toSet(...), "p.InitialValue = 1", false, D ) ). A parameter
     * therefore has no causes, only effects taken from its links, and never has time series. Each
     * dimension name after the flag is a Range varargs argument that names the field generated for
     * that dimension.
     */
    protected final String addParameterStart = new StringBuilder(lineSeparator)
        .append("\t\tv._parameters_xjal.add( new VariableImpl( model, \"").toString();
    protected final String addParameterSettingsMid = new StringBuilder("\", true, type, Collections.<String>emptySet(),").append(lineSeparator)
        .append("\t\t\t").toString(); 
    protected final String parameterDefinitionStart = ", \"";
    protected final String parameterDefinitionEnd = "\", ";
    protected final String parameterArgumentSeparator = ", ";
    protected final String addParameterEnd = " ) );";

    /**
     * Dynamic variable fragments, in constructor order: the name, isParameter false, the type, the
     * incoming set, the outgoing set, the quoted definition, the time-series flag, and one Range
     * argument per dimension.
     */
    protected final String addVariableStart = new StringBuilder(lineSeparator)
        .append("\t\tv._variables_xjal.add( new VariableImpl( model, \"").toString();
    protected final String addVariableSettingsMid = new StringBuilder("\", false, type,").append(lineSeparator)
        .append("\t\t\t").toString();
    protected final String addVariableRelationsMid = new StringBuilder(",").append(lineSeparator)
        .append("\t\t\t").toString();
    protected final String addVariableInitMid = new StringBuilder(",").append(lineSeparator)
        .append("\t\t\t\"").toString();
    protected final String variableDefinitionEnd = "\", ";
    protected final String variableArgumentComma = ", ";
    protected final String addVariableEnd = " ) );";

    /**
     * Data set fragments. They have no relations in either direction, a quoted definition, and
     * then the time-series flag, which generate() writes as true; no ranges follow.
     */
    protected final String addDataSetStart = new StringBuilder(lineSeparator)
        .append("\t\tv._variables_xjal.add( new VariableImpl( model, \"").toString();
    protected final String dataSetSettingsMid = "\", false, type, Collections.<String>emptySet(), Collections.<String>emptySet(), \"";
    protected final String dataSetDefinitionEnd = "\", "; 
    protected final String dataSetEnd = " ) );";

    /**
     * Chart expression fragments have the same shape as the data set ones. generate() also writes
     * their time-series flag as true.
     */
    protected final String addExpressionStart = new StringBuilder(lineSeparator)
        .append("\t\tv._variables_xjal.add( new VariableImpl( model, \"").toString();
    protected final String expressionSettingsMid = "\", false, type, Collections.<String>emptySet(), Collections.<String>emptySet(), \"";
    protected final String expressionDefinitionEnd = "\", ";
    protected final String expressionEnd = " ) );";

    /**
     * Plain variable fragments. The tail hard-codes the definition's closing quote, a false
     * time-series flag and no ranges.
     */
    protected final String addPlainVariableStart = new StringBuilder(lineSeparator)
        .append("\t\tv._variables_xjal.add( new VariableImpl( model, \"").toString();
    protected final String plainVariableSettingsMid = new StringBuilder("\", false, type,").append(lineSeparator)
        .append("\t\t\t").toString();
    protected final String plainVariableRelationsMid = new StringBuilder(",").append(lineSeparator)
        .append("\t\t\t").toString();
    protected final String plainVariableInitMid = new StringBuilder(",").append(lineSeparator)
        .append("\t\t\t\"").toString();
    protected final String plainVariableEnd = "\", false ) );";

    /**
     * Closes the last chunk method of a type. It is written once per type, when the
     * embedded-object walk ends.
     */
    protected final String methodBlockEnd = new StringBuilder(lineSeparator)
        .append("\t}").toString();

    /**
     * Written in the middle of a chunk once it is full. It closes the current method and opens the
     * next numbered one, so the following descriptor lands in the new method.
     */
    protected final String newChunkMethodHeader = new StringBuilder(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\tprivate void addVariablesOfType_").toString();

    protected final String chunkNameSeparator = "_";
    protected final String chunkSignatureTail = "(SimModel model, Variables v, DataType type) {";
    /**
     * Fragments of one chunk call inside init_variablesRegistry_xjal, for example
     * addVariablesOfType_int_2(model, v, type);. The call passes the holder and the DataType that
     * are current at that point of the initializer.
     */
    protected final String callChunkPrefix = new StringBuilder(lineSeparator)
        .append("\t\taddVariablesOfType_").toString();

    protected final String callChunkSeparator = "_";
    protected final String callChunkTail = "(model, v, type);";
    /**
     * Relation set fragments. A variable whose parent is not an active object class gets the empty
     * set expression. Any other variable gets toSet("a,b") with the related names joined by
     * commas, which the generated toSet splits apart again.
     */
    protected final String emptySetExpression = "Collections.<String>emptySet()";
    protected final String toSetStart = "toSet(\"";
    protected final String commaLiteral = ",";
    protected final String toSetEnd = "\")";

    /**
     * Generated count and helper methods. getVariableCount(boolean) passes a null type to reach
     * the all-types entry, with parameters included. With includeSubscripts, an array counts its
     * subscripts, so ranges of sizes 2 and 3 count 6; a scalar counts 1. addNames writes one name
     * per subscript, such as x[a1,b1], and truncates a single builder back to the bare name after
     * each one. toSet gives an empty set for "" and otherwise splits at each comma, so "a,b" gives
     * {a, b}.
     */
    protected final String variableCountMethods = new StringBuilder(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic int getVariableCount(boolean includeSubscripts) {").append(lineSeparator)
        .append("\t\treturn getVariableCount( null, false, includeSubscripts );").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t@Override").append(lineSeparator)
        .append("\tpublic int getVariableCount(DataType dataType, boolean parametersOnly,").append(lineSeparator)
        .append("\t\t\tboolean includeSubscripts) {").append(lineSeparator)
        .append("\t\tVariables v = _variablesRegistry_xjal.get(dataType);").append(lineSeparator)
        .append("\t\tif (v == null) {").append(lineSeparator)
        .append("\t\t\tthrow new IllegalArgumentException(String.format(\"Invalid data type: %s\", dataType));").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tint result = 0;").append(lineSeparator)
        .append("\t\tif ( !includeSubscripts ) {").append(lineSeparator)
        .append("\t\t\tresult += v._parameters_xjal.size();").append(lineSeparator)
        .append("\t\t} else {").append(lineSeparator)
        .append("\t\t\tfor (Variable var : v._parameters_xjal) {").append(lineSeparator)
        .append("\t\t\t\tresult += var.isArray() ? var.getSubscripts().size() : 1;").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tif ( !parametersOnly ) {").append(lineSeparator)
        .append("\t\t\tif ( !includeSubscripts ) {").append(lineSeparator)
        .append("\t\t\t\tresult += v._variables_xjal.size();").append(lineSeparator)
        .append("\t\t\t} else {").append(lineSeparator)
        .append("\t\t\t\tfor (Variable var : v._variables_xjal) {").append(lineSeparator)
        .append("\t\t\t\t\tresult += var.isArray() ? var.getSubscripts().size() : 1;").append(lineSeparator)
        .append("\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\treturn result;").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t/**").append(lineSeparator)
        .append("\t * Adds names of all the given variables to the list").append(lineSeparator)
        .append("\t */").append(lineSeparator)
        .append("\tprivate static void addNames(ArrayList<String> list, List<Variable> variables, boolean includeSubscripts) {").append(lineSeparator)
        .append("\t\tlist.ensureCapacity(list.size() + variables.size());").append(lineSeparator)
        .append("\t\tfor (Variable v : variables) {").append(lineSeparator)
        .append("\t\t\tif (includeSubscripts && v.isArray()) {").append(lineSeparator)
        .append("\t\t\t\tStringBuilder sb = new StringBuilder(v.getName());").append(lineSeparator)
        .append("\t\t\t\tint position = sb.length();").append(lineSeparator)
        .append("\t\t\t\tfor (String s : v.getSubscripts()) {").append(lineSeparator)
        .append("\t\t\t\t\tsb.append('[').append(s).append(']');").append(lineSeparator)
        .append("\t\t\t\t\tlist.add( sb.toString() );").append(lineSeparator)
        .append("\t\t\t\t\tsb.setLength( position );").append(lineSeparator)
        .append("\t\t\t\t}").append(lineSeparator)
        .append("\t\t\t} else {").append(lineSeparator)
        .append("\t\t\t\tlist.add(v.getName());").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append(lineSeparator)
        .append("\t/**").append(lineSeparator)
        .append("\t * Puts all the given variables to the map").append(lineSeparator)
        .append("\t */").append(lineSeparator)
        .append("\tprivate static void putVariables(Map<String, Variable> map, List<Variable> variables) {").append(lineSeparator)
        .append("\t\tfor (Variable v : variables) {").append(lineSeparator)
        .append("\t\t\tmap.put(v.getName(), v);").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("\tprivate static Set<String> toSet(String commaSeparatedNames) {").append(lineSeparator)
        .append("\t\tif (commaSeparatedNames.length() == 0) {").append(lineSeparator)
        .append("\t\t\treturn Collections.emptySet();").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tSet<String> result = new HashSet<String>();").append(lineSeparator)
        .append("\t\tint start = 0;").append(lineSeparator)
        .append("\t\tfor (;;) {").append(lineSeparator)
        .append("\t\t\tint end = commaSeparatedNames.indexOf(',', start);").append(lineSeparator)
        .append("\t\t\tif (end < 0) {").append(lineSeparator)
        .append("\t\t\t\tbreak;").append(lineSeparator)
        .append("\t\t\t}").append(lineSeparator)
        .append("\t\t\tresult.add(commaSeparatedNames.substring(start, end));").append(lineSeparator)
        .append("\t\t\tstart = end + 1;").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\tresult.add(commaSeparatedNames.substring(start));").append(lineSeparator)
        .append("\t\treturn Collections.unmodifiableSet(result);").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .toString();

    /**
     * Opens init_variablesRegistry_xjal and starts the DOUBLE holder; the chunk calls for double
     * follow. Each switch fragment after this stores the finished holder under its type before
     * starting the next type.
     */
    protected final String registryInitStart = new StringBuilder(lineSeparator)
        .append(lineSeparator)
        .append("\t/**").append(lineSeparator)
        .append("\t * Fills the map with model variable descriptors").append(lineSeparator)
        .append("\t */").append(lineSeparator)
        .append("\tprivate void init_variablesRegistry_xjal(SimModel model,").append(lineSeparator)
        .append("\t\t\t\t\t\t\t\t\t\t\tMap<DataType, Variables> _variablesRegistry_xjal,").append(lineSeparator)
        .append("\t\t\t\t\t\t\t\t\t\t\tMap<String, Variable> _variablesByName_xjal) {").append(lineSeparator)
        .append("\t\tDataType type;").append(lineSeparator)
        .append("\t\tVariables v;").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\ttype = DataType.DOUBLE;").append(lineSeparator)
        .append("\t\tv = new Variables();").toString();

    /**
     * Stores the DOUBLE holder and starts FLOAT. The same pattern follows for INTEGER, BOOLEAN,
     * STRING and DATASET, in the order in which generate() writes the calls.
     */
    protected final String registryFloatSwitch = new StringBuilder(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(type, v);").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\ttype = DataType.FLOAT;").append(lineSeparator)
        .append("\t\tv = new Variables();").toString();

    protected final String registryIntegerSwitch = new StringBuilder(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(type, v);").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\ttype = DataType.INTEGER;").append(lineSeparator)
        .append("\t\tv = new Variables();").toString();

    protected final String registryBooleanSwitch = new StringBuilder(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(type, v);").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\ttype = DataType.BOOLEAN;").append(lineSeparator)
        .append("\t\tv = new Variables();").toString();

    protected final String registryStringSwitch = new StringBuilder(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(type, v);").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\ttype = DataType.STRING;").append(lineSeparator)
        .append("\t\tv = new Variables();").toString();

    /**
     * The DATASET holder receives both the data set descriptors and the chart expression
     * descriptors, because both are written in the DataSet pass.
     */
    protected final String registryDataSetSwitch = new StringBuilder(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(type, v);").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\ttype = DataType.DATASET;").append(lineSeparator)
        .append("\t\tv = new Variables();").toString();

    /**
     * Stores the DATASET holder. It then merges the holder of each DataType value into one holder
     * stored under the null key. The name map is filled from that merged holder with parameters
     * first, so a variable that shares a parameter's name replaces it in the map. The last brace
     * closes the generated class.
     */
    protected final String registryFinalBlock = new StringBuilder(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(type, v);").append(lineSeparator)
        .append("\t\t").append(lineSeparator)
        .append("\t\t// Store all variables (of any type) together:").append(lineSeparator)
        .append("\t\tv = new Variables();").append(lineSeparator)
        .append("\t\tfor (DataType dataType : DataType.values()) {").append(lineSeparator)
        .append("\t\t\tv.addAll(_variablesRegistry_xjal.get(dataType));").append(lineSeparator)
        .append("\t\t}").append(lineSeparator)
        .append("\t\t_variablesRegistry_xjal.put(null, v);").append(lineSeparator)
        .append(lineSeparator)
        .append("\t\t// Fill map by name:").append(lineSeparator)
        .append("\t\tputVariables(_variablesByName_xjal, v._parameters_xjal);").append(lineSeparator)
        .append("\t\tputVariables(_variablesByName_xjal, v._variables_xjal);").append(lineSeparator)
        .append("\t}").append(lineSeparator)
        .append("\t").append(lineSeparator)
        .append("}").toString();

    /**
     * Builds the whole source in one pass. The order of appends matters: many fragments end inside
     * an open string literal, argument list or method, and the next value or fragment appended
     * completes it.
     */
    public String generate(Experiment experiment) {
        // The local VariablesWriter class below captures this buffer and appends to it as well.
        StringBuffer out = new StringBuffer();
        // The output starts with a tab; packageStatement then places the package line after a
        // separator.
        out.append("\t");
        Model model = experiment.getModel();
        ActiveObjectClass rootClass = experiment.getActiveObjectClass();
        
        // Java package statement:
        out.append(packageStatement);
        // The same package name is used again for the static HyperArrays import.
        out.append(model.getJavaPackageName());
        
        // imports:
        out.append(importStatements);
        // Read once here. Together with each class's array-element limit, it decides whether
        // dynamic variables get time series.
        boolean autocreateRoot = rootClass.isAutocreate();
        boolean hyperArraysUsed = false;
        // The HyperArrays import and the RangeImpl class are needed only if at least one dimension
        // is built. The range fields below are written for exactly those dimensions, so a Range
        // field never appears without RangeImpl.
        for (Dimension dimension : model.getDimensions()) {
            if ( !dimension.isExcludeFromBuild() ) {
                hyperArraysUsed = true;
                break;
            }
        }
        if (hyperArraysUsed) {
            out.append(staticImportStart);
            out.append(model.getJavaPackageName());
            out.append(hyperArraysImportSuffix);
        }
        
        // Class declaration:
        out.append(classDeclarationStart);
        // The experiment name is the base of the generated class name and, further down, of the
        // constructor and the SimWorld class name.
        out.append(experiment.getName());
        out.append(simModelImplHeader);
        // Range implementation:
        if (hyperArraysUsed) {
            out.append(rangeImplClass);
        }
        
        // Variable implementation:
        out.append(variableImplClass);
        
        // Ranges of subscripts:
        for (Dimension dimension : model.getDimensions()) {
            // Excluded dimensions get no Range field. Any descriptor that names such a dimension
            // as a range argument would refer to a field that does not exist.
            if ( dimension.isExcludeFromBuild() ) {
                continue;
            }
            
            out.append(rangeFieldStart);
            out.append(dimension.getName());
            out.append(rangeInitStart);
            out.append(dimension.getName());
            out.append(rangeNameSeparator);

            switch (dimension.getType()) {
            case enumeration:
                out.append(newStringArrayStart);
                // A sub-dimension lists the names of the super-dimension items it refers to; a
                // top-level dimension lists its own items.
                if (dimension.isSubDimension()) {
                    for (DimensionItemReference item : dimension.getSuperDimensionItemReferences()) {
                        out.append(quoteOpen);
                        out.append(item.getItemName());
                        out.append(rangeItemSeparator);
                    }
                } else {
                    for (DimensionItem item : dimension.getItems()) {
                        out.append(quoteOpen);
                        out.append(item.getName());
                        out.append(rangeItemSeparator);
                    }
                }
                out.append(arrayInitEnd);
                break;
            case range:
                out.append(quoteOpenNumeric);
                // The range text goes through prepareUserTextForCodegen before it is placed
                // between the quotes of the string literal.
                out.append(ModelUtilities.prepareUserTextForCodegen(dimension.getRange()));
                out.append(rangeNumericEnd);
                break;
            default:
                // Any dimension type other than enumeration or range stops generation with an
                // IllegalStateException, and the partly built buffer is discarded.
                throw new IllegalStateException(
                		new StringBuilder("Unsupported dimension type: ")
                			.append(dimension.getType()).toString());
            }
        }

        // Constructor:
        out.append(publicMemberStart);
        out.append(experiment.getName());
        out.append(constructorStart);
        // Subscripts:
        for (Dimension dimension : model.getDimensions()) {
            // Only built, top-level enumeration dimensions contribute subscripts. Items shared
            // with a sub-dimension are therefore registered once, through the super-dimension, and
            // numeric ranges contribute none.
            if ( dimension.isExcludeFromBuild() 
                    || dimension.getType() != DimensionTypeEnum.enumeration 
                    || dimension.isSubDimension() )
            {
                continue;
            }
            for (DimensionItem item : dimension.getItems()) {
                out.append(subscriptPutStart);
                out.append(item.getName());
                out.append(subscriptPutSeparator);
                out.append(item.getName());
                out.append(subscriptPutEnd);
            }
        }
        // subscript lookup method:
        out.append(registryLookupMethods);
        // The model name goes through prepareUserTextForCodegen before it lands inside getName's
        // string literal.
        out.append(ModelUtilities.prepareUserTextForCodegen(model.getName()));
        out.append(nameMethodEnd);
        out.append(createSimulationStart);
        out.append(experiment.getName());
        out.append(simWorldReturnEnd);
        // getForioName supplies the unit text written into getTimeUnits' literal.
        out.append(model.getModelTimeUnit().getForioName());
        out.append(timeUnitsEnd);
        out.append(CodegenUtils.toDoubleLiteral(experiment.getModelTimeProperties().getInitialTime()));
        out.append(startTimeEnd);
        // The stop option decides what getEndTime returns: a fixed final time, a time computed
        // from two dates, or null.
        switch (experiment.getModelTimeProperties().getStopOption()) {
        case STOP_AT_TIME:
            out.append(CodegenUtils.toDoubleLiteral(experiment.getModelTimeProperties().getFinalTime()));
            break;
        case STOP_AT_DATE:
            // The end is the initial time plus the distance between the initial and final dates,
            // counted in the calendar units of the model time unit. For example, an initial time
            // of 0 and dates ten units apart give 10.
            out.append(CodegenUtils.toDoubleLiteral(
                    experiment.getModelTimeProperties().getInitialTime()
                            + Utilities.differenceInDateUnits(
                            		model.getModelTimeUnit().getCalendarConstant(),
                                    experiment.getModelTimeProperties().getInitialDate(), 
                                    experiment.getModelTimeProperties().getFinalDate())));
            break;
        case STOP_NEVER:
            // getEndTime then returns null for runs that have no stop.
            out.append(nullLiteral);
        }
        out.append(endTimeEnd);
        // The recurrence code is inserted verbatim between the cast parentheses opened by
        // endTimeEnd.
        out.append(rootClass.getRecurrenceCode());
        out.append(saveIntervalEnd);

        /**
         * Writes the addVariablesOfType_ methods of one data type, split into numbered chunks
         */
        class VariablesWriter {
            /**
             * Writing state for one type, reset by each writeAddVariablesMethods call: the index
             * of the chunk method being written, the number of descriptors counted in it, and the
             * type name used in chunk headers.
             */
            int chunkIndex;
            int chunkVariableCount;
            String typeName;

            /**
             * Writes the methods for the given type and returns the number of chunks written
             */
            int writeAddVariablesMethods(String typeName) {
                // Reset here so that each of the six calls on the shared writer starts again at
                // chunk 0.
                chunkIndex = 0;
                chunkVariableCount = 0;
                this.typeName = typeName;
                out.append(addVariablesMethodPrefix);
                out.append(typeName);
                out.append(typeNameSeparator);
                out.append(chunkIndex);
                out.append(addVariablesSignatureTail);
                // The walk starts at the root class with no embedded object and an empty prefix.
                // iteratorStack holds, for each ancestor level, the iterator over that level's
                // remaining embedded objects.
                ActiveObjectClass currentClass = rootClass;
                EmbeddedObject currentObject = null;
                String prefix = "";
                LinkedList<Iterator<EmbeddedObject>> iteratorStack = new LinkedList<>();
                Iterator<EmbeddedObject> embeddedObjects = currentClass.getEmbeddedObjects().iterator();
                // Each pass of classLoop writes the matching variables of currentClass, then
                // advances the depth-first walk to the next embedded class to visit.
                classLoop: while (true) {
                    for (Parameter parameter : currentClass.getParameters()) {
                        // A parameter qualifies if it is built, is not a method, and its type name
                        // equals this pass's type. Array parameters also always qualify in the
                        // double pass.
                        if (!parameter.isExcludeFromBuild() && !ModelUtilities.isMethod(parameter)
                                && (typeName.equals(CodegenUtils.getParameterTypeName(parameter))
                                || typeName.equals("double") && ModelUtilities.isArray(parameter))) {
                            // nextVariable runs before the fragment, so a chunk switch falls
                            // between descriptors and never inside one.
                            nextVariable();
                            out.append(addParameterStart);
                            // The prefix yields embedded names such as a.b.p, whose dots the
                            // generated VariableImpl reads as marking an embedded object.
                            out.append(prefix + parameter.getName());
                            out.append(addParameterSettingsMid);
                            writeRelations(parameter, prefix, true);
                            out.append(parameterDefinitionStart);
                            // currentObject supplies the value set for this parameter on the
                            // embedded object, if there is one. At the root it is null, so the
                            // parameter's default applies.
                            out.append(ModelUtilities.prepareUserTextForCodegen(parameterDefinition(parameter, currentObject)));
                            out.append(parameterDefinitionEnd);
                            out.append(false);
                            // Array parameters get one trailing argument per dimension, each
                            // naming the Range field generated for that dimension.
                            if (ModelUtilities.isArray(parameter)) {
                                for (Dimension dimension : parameter.getDimensions()) {
                                    out.append(parameterArgumentSeparator);
                                    out.append(dimension.getName());
                                }
                            }
                            out.append(addParameterEnd);
                        }
                    }
                    // Dynamic variables are registered only in the double pass, and data sets and
                    // chart expressions only in the DataSet pass. Plain variables are filtered by
                    // their declared type in every pass.
                    if (typeName.equals("double")) {
                        for (DynamicVariable variable : currentClass.getDynamicVariables()) {
                            if (variable.isExcludeFromBuild()) {
                                continue;
                            }
                            nextVariable();
                            out.append(addVariableStart);
                            out.append(prefix + variable.getName());
                            out.append(addVariableSettingsMid);
                            // The first set holds the incoming relations (link sources) and the
                            // second the outgoing ones (link targets), matching the constructor's
                            // parameter order.
                            writeRelations(variable, prefix, false);
                            out.append(addVariableRelationsMid);
                            writeRelations(variable, prefix, true);
                            out.append(addVariableInitMid);
                            out.append(ModelUtilities.prepareUserTextForCodegen(dynamicVariableDefinition(variable)));
                            out.append(variableDefinitionEnd);
                            // Time series are recorded only if the root is auto-created and the
                            // variable is scalar, or its class sets no element limit, or its
                            // flattened size is within that limit. For example, a flattened size
                            // of 200 against a limit of 100 gives false.
                            out.append(autocreateRoot && (!variable.isArray() || !currentClass.isLimitNumberOfArrayElements()
                                    || CodegenUtils.getFlattenedSize(variable) <= currentClass.getElementsLimitValue()));
                            if (variable.isArray()) {
                                for (Dimension dimension : variable.getDimensions()) {
                                    out.append(variableArgumentComma);
                                    out.append(dimension.getName());
                                }
                            }
                            out.append(addVariableEnd);
                        }
                    } else if (typeName.equals("DataSet")) {
                        for (AbstractDataElement element : currentClass.getAnalysisDataElements()) {
                            // Only DataSet elements that are built are registered; the other
                            // analysis data elements of the class are passed over.
                            if (element instanceof DataSet && !element.isExcludeFromBuild()) {
                                nextVariable();
                                out.append(addDataSetStart);
                                out.append(prefix + element.getName());
                                out.append(dataSetSettingsMid);
                                out.append(ModelUtilities.prepareUserTextForCodegen(dataSetDefinition((DataSet) element)));
                                out.append(dataSetDefinitionEnd);
                                out.append(true);
                                out.append(dataSetEnd);
                            }
                        }
                        // The runtime elements of the class are walked through FilteringIterator
                        // with IDatasetExpressions as the target type, and the dataset expressions
                        // of each result are read.
                        Iterator<IDatasetExpressions> expressionOwners = new FilteringIterator<>(
                                CodegenUtils.getRuntimeElements(currentClass),
                                IDatasetExpressions.class);
                        while (expressionOwners.hasNext()) {
                            for (ColoredExpression expression : expressionOwners.next()
                                    .getDatasetExpressions()) {
                                // Only expressions flagged by isExpression2 are registered. Their
                                // name comes from getExpressionVariableName and gets the same
                                // prefix as the other descriptors.
                                if (expression.isExpression2()) {
                                    out.append(addExpressionStart);
                                    out.append(prefix + CodegenUtils.getExpressionVariableName(expression));
                                    out.append(expressionSettingsMid);
                                    out.append(ModelUtilities.prepareUserTextForCodegen(expressionDefinition(expression)));
                                    out.append(expressionDefinitionEnd);
                                    out.append(true);
                                    out.append(expressionEnd);
                                }
                            }
                        }
                    }
                    for (PlainVariable variable : currentClass.getPlainVariables()) {
                        // Plain variables are registered only if they are built, public, and
                        // declared with exactly this pass's type name.
                        if (!variable.isExcludeFromBuild()
                                && variable.getAccessType() == AccessTypeEnum.publicAccess
                                && typeName.equals(variable.getType())) {
                            nextVariable();
                            out.append(addPlainVariableStart);
                            out.append(prefix + variable.getName());
                            out.append(plainVariableSettingsMid);
                            writeRelations(variable, prefix, false);
                            out.append(plainVariableRelationsMid);
                            writeRelations(variable, prefix, true);
                            out.append(plainVariableInitMid);
                            out.append(ModelUtilities.prepareUserTextForCodegen(plainVariableDefinition(variable)));
                            out.append(plainVariableEnd);
                        }
                    }
                    // Clearing currentClass means no next class has been chosen. The loops below
                    // either find the next embedded class or, when nothing is left, close the
                    // method.
                    currentClass = null;
                    currentObject = null;
                    while (true) {
                        while (true) {
                            // When this level's iterator is exhausted and an ancestor remains, the
                            // walk resumes the ancestor's iterator one level up.
                            if (!embeddedObjects.hasNext()) {
                                if (!iteratorStack.isEmpty()) {
                                    embeddedObjects = iteratorStack.pop();
                                    // drop the last "name." part of the prefix
                                    prefix = prefix.substring(0, prefix.lastIndexOf('.', prefix.length() - 2) + 1);
                                    break;
                                }
                            } else {
                                EmbeddedObject embeddedObject = embeddedObjects.next();
                                ClassReference<ActiveObjectClass> aocReference = embeddedObject.getAocReference();
                                // Unresolved class references and replicated embedded objects are
                                // skipped together with everything nested inside them.
                                if (!aocReference.isResolved() || ModelUtilities.isReplicated(embeddedObject)) {
                                    continue;
                                }
                                // The current level's iterator is saved so the walk can resume it
                                // after it finishes this object's subtree.
                                iteratorStack.push(embeddedObjects);
                                currentClass = aocReference.getClassElement();
                                currentObject = embeddedObject;
                                prefix = prefix + embeddedObject.getName() + ".";
                                embeddedObjects = currentClass.getEmbeddedObjects().iterator();
                            }
                            // currentClass is still null only when the stack is empty and the
                            // iterator is exhausted, meaning the whole tree is done. The returned
                            // count is the number of chunk methods written, which is at least 1
                            // even when no variable matched.
                            if (currentClass == null) {
                                out.append(methodBlockEnd);
                                return chunkIndex + 1;
                            }
                            // A class was chosen, so control returns to classLoop to write that
                            // class's variables.
                            continue classLoop;
                        }
                    }
                }
            }

            // starts a new chunk method after every 100 variables
            void nextVariable() {
                // Chunk 0 takes descriptors 1 to 100. The 101st opens chunk 1 and resets the count
                // to 0, so later chunks take 101 descriptors each. For 250 descriptors, chunks 0,
                // 1 and 2 hold 100, 101 and 49, and writeAddVariablesMethods returns 3.
                chunkVariableCount++;
                if (chunkVariableCount > 100) {
                    chunkIndex++;
                    chunkVariableCount = 0;
                    out.append(newChunkMethodHeader);
                    out.append(typeName);
                    out.append(chunkNameSeparator);
                    out.append(chunkIndex);
                    out.append(chunkSignatureTail);
                }
            }

            void writeAddVariablesCalls(String typeName, int chunkCount) {
                // Calls chunks 0 to chunkCount minus 1, which matches the count that
                // writeAddVariablesMethods returned for the same type.
                for (int i = 0; i < chunkCount; i++) {
                    out.append(callChunkPrefix);
                    out.append(typeName);
                    out.append(callChunkSeparator);
                    out.append(i);
                    out.append(callChunkTail);
                }
            }

            /**
             * Writes the set of variables linked to the given one: link targets if outgoing, link sources otherwise
             */
            void writeRelations(Variable variable, String prefix, boolean outgoing) {
                // Relations are read from the links of the variable's parent class; any other kind
                // of parent yields the empty set expression.
                if (!(variable.getParent() instanceof ActiveObjectClass)) {
                    out.append(emptySetExpression);
                    return;
                }
                out.append(toSetStart);
                List<Link> links = ((ActiveObjectClass) variable.getParent()).getLinks();
                boolean written = false;
                for (Link link : links) {
                    // Links are matched by identity against the variable's own end of the link:
                    // its source for outgoing relations, its target for incoming ones.
                    if ((outgoing ? link.getSource() : link.getTarget()) != variable) {
                        continue;
                    }
                    IConnectable other = outgoing ? link.getTarget() : link.getSource();
                    // Only variable endpoints are written, each with the current prefix. For
                    // example, links from p to q and from p to r at prefix "a." give
                    // toSet("a.q,a.r"). The written flag places commas only between names.
                    if (other instanceof Variable) {
                        if (written) {
                            out.append(commaLiteral);
                        }
                        out.append(prefix + ((Variable) other).getName());
                        written = true;
                    }
                }
                out.append(toSetEnd);
            }

            /**
             * Definition text for a plain variable: name.InitialValue = value, using the Java
             * default for its type when no initial value is set.
             */
            String plainVariableDefinition(PlainVariable variable) {
                return variable.getName() + ".InitialValue = "
                        + valueOrDefault(variable.getInitialValue(), variable.getType());
            }

            /**
             * The caller writes only expressions flagged isExpression2, so the first branch is the
             * one used there. The double default covers a missing value.
             */
            String expressionDefinition(ColoredExpression expression) {
                return CodegenUtils.getExpressionVariableName(expression) + " = "
                        + valueOrDefault(expression.isExpression2() ? expression.getExpression2()
                        : expression.getExpression(), "double");
            }

            /**
             * Builds the definition text of a dynamic variable. A stock gives its initial value
             * and then, if scalar, its derivative equation under the .Derivative suffix. A formula
             * variable gives a marker if external, its value if constant, or its formula if
             * scalar. Arrays of either kind then add one entry per expression, such as
             * S[a1,b1].Derivative = x.
             */
            String dynamicVariableDefinition(DynamicVariable variable) {
                StringBuilder builder = new StringBuilder();
                String suffix = "";
                if (variable instanceof StockVariable) {
                    suffix = ".Derivative";
                    StockVariable stock = (StockVariable) variable;
                    builder.append(stock.getName()).append(".InitialValue = ");
                    // The separator after the initial value puts the derivative or the first array
                    // entry on its own line.
                    builder.append(stock.getInitialValue()).append(';').append(lineSeparator);
                    if (!stock.isArray()) {
                        builder.append(stock.getName()).append(suffix).append(" = ");
                        builder.append(CodegenUtils.getStockEquation(stock, null));
                    }
                } else {
                    AbstractFormulaVariable formulaVariable = (AbstractFormulaVariable) variable;
                    if (formulaVariable.isExternal()) {
                        // External variables get a fixed marker text in place of a definition.
                        return "External Variable";
                    }
                    // Constants return early, so a constant array gets no per-element entries.
                    if (formulaVariable.isConstant()) {
                        builder.append(formulaVariable.getName()).append(".InitialValue = ")
                                .append(formulaVariable.getValue());
                        return builder.toString();
                    }
                    if (!formulaVariable.isArray()) {
                        builder.append(formulaVariable.getName()).append(" = ").append(formulaVariable.getFormula());
                    }
                }
                // For arrays, each expression becomes the name, the comma-joined coordinates in
                // brackets and the suffix. Entries are separated by ';' and a line separator, with
                // none after the last entry.
                if (variable.isArray()) {
                    Iterator<CustomExpression> expressions = CodegenUtils.getStockExpressions(variable, null).iterator();
                    while (expressions.hasNext()) {
                        CustomExpression expression = expressions.next();
                        builder.append(variable.getName()).append('[');
                        Iterator<ISliceItemReference> coordinates = expression.getCoordinates().iterator();
                        while (coordinates.hasNext()) {
                            ISliceItemReference reference = coordinates.next();
                            // An item reference is written by its item name. Any other reference
                            // is treated as a DimensionReference, and its class name is written
                            // instead.
                            builder.append(reference instanceof DimensionItemReference
                                    ? ((DimensionItemReference) reference).getItemName()
                                    : ((DimensionReference) reference).getClassName());
                            if (coordinates.hasNext()) {
                                builder.append(',');
                            }
                        }
                        builder.append(']').append(suffix).append(" = ");
                        builder.append(expression.getExpression());
                        if (expressions.hasNext()) {
                            builder.append(';').append(lineSeparator);
                        }
                    }
                }
                return builder.toString();
            }

            /**
             * The embedded object's own value for the parameter wins. Otherwise the parameter's
             * default applies, and if that is null too, the Java default of its type name is used.
             */
            String parameterDefinition(Parameter parameter, EmbeddedObject object) {
                String value = null;
                if (object != null) {
                    ParamValue paramValue = object.getParamValue(parameter);
                    if (paramValue != null) {
                        value = paramValue.getValue();
                    }
                }
                if (value == null) {
                    value = parameter.getDefaultValue();
                }
                return parameter.getName() + ".InitialValue = "
                        + valueOrDefault(value, CodegenUtils.getParameterTypeName(parameter));
            }

            String dataSetDefinition(DataSet set) {
                // Every data set gets the same fixed definition text.
                return "DataSet";
            }

            String valueOrDefault(String value, String type) {
                // A null value falls back to ModelUtilities.getJavaDefaultValue for the given type
                // name.
                return value != null ? value : ModelUtilities.getJavaDefaultValue(type);
            }
        }

        // One writer serves all six types, because each writeAddVariablesMethods call resets its
        // state.
        VariablesWriter writer = new VariablesWriter();
        // The count methods and helpers come first, then all chunk methods of each type, then the
        // registry initializer that calls them.
        out.append(variableCountMethods);
        // Each pass walks the whole embedded-object tree again and filters by its type name.
        int doubleChunks = writer.writeAddVariablesMethods("double");
        int floatChunks = writer.writeAddVariablesMethods("float");
        int intChunks = writer.writeAddVariablesMethods("int");
        int booleanChunks = writer.writeAddVariablesMethods("boolean");
        int stringChunks = writer.writeAddVariablesMethods("String");
        int dataSetChunks = writer.writeAddVariablesMethods("DataSet");
        // The type order here must match the DataType that each switch fragment assigns before its
        // calls, since the calls receive the holder and type current at that point.
        out.append(registryInitStart);
        writer.writeAddVariablesCalls("double", doubleChunks);
        out.append(registryFloatSwitch);
        writer.writeAddVariablesCalls("float", floatChunks);
        out.append(registryIntegerSwitch);
        writer.writeAddVariablesCalls("int", intChunks);
        out.append(registryBooleanSwitch);
        writer.writeAddVariablesCalls("boolean", booleanChunks);
        out.append(registryStringSwitch);
        writer.writeAddVariablesCalls("String", stringChunks);
        out.append(registryDataSetSwitch);
        writer.writeAddVariablesCalls("DataSet", dataSetChunks);
        // Stores the last holder, builds the merged and by-name registries, and closes both the
        // initializer and the generated class.
        out.append(registryFinalBlock);
        
        return out.toString();
    }
}
