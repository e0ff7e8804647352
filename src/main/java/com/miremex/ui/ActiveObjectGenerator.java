/*
 * Turns one agent class of the model into the text of a Java source file: generate makes one
 * buffer and a SourceMarkerWriter over it, then calls the write methods in a fixed order, each
 * appending its members and marking every span of user-entered text. The writer is their shared
 * state: buffer, markers, flags, model, a block that is dropped when it stays empty, and the
 * data-set recording statements that writeSystemDynamics collects and writePresentation passes on,
 * so those two keep their order. The line separator is fixed at construction through the static
 * override that withLineSeparator sets and clears under the class lock.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.engine.elements.AuxVariableDescriptor;
import com.xj.miremex.engine.elements.CollectionDescriptor;
import com.xj.miremex.engine.elements.FlowDescriptor;
import com.xj.miremex.engine.elements.ModelElementDescriptor;
import com.xj.miremex.engine.elements.PlainVariableDescriptor;
import com.xj.miremex.engine.elements.StockVariableDescriptor;
import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.AccessTypeEnum;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.ParamValue;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;
import com.xj.miremex.objectmodel.elements.graphical.AgentLink;
import com.xj.miremex.objectmodel.elements.graphical.AgentLinkTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.ContainerLink;
import com.xj.miremex.objectmodel.elements.graphical.CustomDistribution;
import com.xj.miremex.objectmodel.elements.graphical.CustomDistributionOptionValue;
import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;
import com.xj.miremex.objectmodel.elements.graphical.Function;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.graphical.analysis.data.AbstractDataElement;
import com.xj.miremex.objectmodel.elements.graphical.connections.Flow;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.connections.Link;
import com.xj.miremex.objectmodel.elements.graphical.ports.Port;
import com.xj.miremex.objectmodel.elements.graphical.schedule.Schedule;
import com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement;
import com.xj.miremex.objectmodel.elements.graphical.statechart.BaseState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Branch;
import com.xj.miremex.objectmodel.elements.graphical.statechart.FinalState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.InitialStatePointer;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Statechart;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Transition;
import com.xj.miremex.objectmodel.elements.graphical.statechart.TransitionTriggerTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.AuxVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CausalLoop;
import com.xj.miremex.objectmodel.elements.graphical.variables.CollectionVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.CustomExpression;
import com.xj.miremex.objectmodel.elements.graphical.variables.DynamicVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.EquationStyleEnum;
import com.xj.miremex.objectmodel.elements.graphical.variables.Parameter;
import com.xj.miremex.objectmodel.elements.graphical.variables.PlainVariable;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;
import com.xj.miremex.objectmodel.elements.references.DimensionReference;
import com.xj.miremex.objectmodel.elements.references.StatechartReference;
import com.xj.miremex.objectmodel.elements.util.ModelUtilities;
import com.xj.miremex.objectmodel.elements.util.StateChartUtilities;
import com.xj.miremex.objectmodel.elements.util.StatesOnPath;
import com.xj.miremex.util.ErrorHandlingUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;

/**
 * Builds the Java source of an active object (agent) class as a single string: its parameters,
 * variables, data elements, functions and action charts, schedules, distributions, embedded
 * objects, ports and links, system dynamics, statecharts, presentation, the recording of its data
 * sets at the class's recurrence interval, and in generation mode 1 the run configuration.
 * User-entered sections are recorded as source markers.
 */
public class ActiveObjectGenerator extends CodeGeneratorBase {
	
	/**
	 * Read only by the initializer of lineSeparator while an instance is being constructed.
	 * withLineSeparator sets it for one construction and clears it again.
	 */
	protected static String lineSeparatorOverride;
	
	/**
	 * Reads the override under the lock that the factory holds while it sets and clears it, so a
	 * plain construction never takes another caller's separator.
	 */
	private static synchronized String currentLineSeparator() {
		// With no factory call in progress the override is null, and the platform's line.separator
		// system property is used.
		return lineSeparatorOverride == null ? System.getProperties().getProperty("line.separator") : lineSeparatorOverride;
	}

	/**
	 * Every later field that uses lineSeparator must stay declared below this one, because field
	 * initializers run in textual order.
	 */
	public final String lineSeparator = currentLineSeparator();

	/**
	 * Opens the generic parameters on the class line, an embedded class's substitute, and the type
	 * argument of Schedule, CustomDistribution and Port declarations; genericClose ends each of
	 * them.
	 */
	protected final String genericOpen = "<";
	
	/**
	 * Puts a marked generic substitute on a line of its own; writeEmbeddedObject opens the marker
	 * just before this separator, so the marked span starts with it.
	 */
	protected final String lineAfterGenericOpen = lineSeparator;
	
	protected final String space = " ";
	
	protected final String genericClose = ">";
	
	/** Writes the package line and the imports, with the same line separator. */
	protected final PackageImportsWriter packageImports = PackageImportsWriter.withLineSeparator(lineSeparator);
	
	/**
	 * Joins an options list's name to an option's name, giving List.option elements in a custom
	 * distribution's option array.
	 */
	protected final String dot = ".";
	
	/**
	 * Together with the separator that starts publicClassPrefix, this leaves a blank line between
	 * the imports and the class's description or declaration.
	 */
	protected final String lineBeforeClassDeclaration = lineSeparator;
	
	protected final String publicClassPrefix = lineSeparator + "public class ";
	
	protected final String extendsKeyword = " extends ";
	
	/** The superclass of an agent class that extends no other class. */
	protected final String defaultSuperClass = "ActiveObject";
	
	/**
	 * Nothing follows the brace on its line; each member written after it begins with its own line
	 * separators.
	 */
	protected final String classBodyOpen = " {";
	
	/**
	 * Every member starts with this separator followed by memberIndent, which starts with another
	 * one, so consecutive members are parted by one blank line.
	 */
	protected final String memberGap = lineSeparator;
	
	/**
	 * The indent of a member, two spaces; bodyIndent and innerBodyIndent below go two and four
	 * spaces deeper, and each of the three starts a new line.
	 */
	protected final String memberIndent = lineSeparator + "  ";
	
	protected final String bodyIndent = lineSeparator + "    ";
	
	protected final String innerBodyIndent = lineSeparator + "      ";
	
	/**
	 * User text begins on a fresh line; writeUserText opens its marker before this separator, so
	 * the separator lies inside the marked span.
	 */
	protected final String lineBeforeUserText = lineSeparator;
	
	/**
	 * Keeps whatever follows user text (a semicolon, a brace, a closing parenthesis) from touching
	 * its last character.
	 */
	protected final String singleSpaceAfterUserText = " ";
	
	protected final String internalApiAnnotation = "@MireMexInternalCodegenAPI";
	
	protected final String overrideAnnotation = "@Override";
	
	/**
	 * The three constructor arguments are handed on to super unchanged, as superConstructorCall
	 * writes them.
	 */
	protected final String constructorParameters = "( Engine engine, ActiveObject owner, ActiveObjectList<?> ownerPopulation ) {";
	
	protected final String superConstructorCall = "super( engine, owner, ownerPopulation );";
	
	/**
	 * Closes a member's body at member indent; innerBlockClose closes a block inside a body and
	 * actionMethodClose a method of an anonymous class written at body level.
	 */
	protected final String blockClose = lineSeparator + "  }";
	
	protected final String innerBlockClose = lineSeparator + "    }";
	
	protected final String actionMethodClose = lineSeparator + "      }";
	
	/**
	 * Closes an anonymous subclass that initializes a local variable inside a method, ending that
	 * statement at body indent.
	 */
	protected final String anonymousClassClose = lineSeparator + "    };";
	
	/**
	 * Closes an anonymous subclass that initializes a field, ending the field's declaration at
	 * member indent.
	 */
	protected final String memberAnonymousClassClose = lineSeparator + "  };";
	
	protected final String publicModifier = "public ";
	
	protected final String finalModifier = "final ";
	
	protected final String voidMethodPrefix = "public void ";
	
	protected final String emptyParametersOpen = "() {";
	
	protected final String fieldEnd = ";";
	
	protected final String assignment = " = ";
	
	/**
	 * With defaultValueMethodSuffix this names a parameter's default-value method: for a double
	 * parameter named rate the line reads public double _rate_DefaultValue_xjal() {.
	 */
	protected final String defaultValueMethodPrefix = " _";
	
	protected final String defaultValueMethodSuffix = "_DefaultValue_xjal() {";
	
	/**
	 * The default-value method declares self as a final local equal to this before it returns the
	 * user's expression, e.g. final Person self = this; in class Person.
	 */
	protected final String selfDeclarationPrefix = "final ";
	
	protected final String selfDeclarationSuffix = " self = this;";
	
	protected final String returnKeyword = "return ";
	
	/**
	 * A value parameter's setter, e.g. public void set_rate( double value ) { this.rate = value; }
	 * for a double parameter named rate.
	 */
	protected final String setterPrefix = "public void set_";
	
	protected final String setterParameterOpen = "( ";
	
	protected final String setterParameterClose = " value ) {";
	
	protected final String setterAssignmentPrefix = "this.";
	
	protected final String setterAssignmentSuffix = " = value;";
	
	/**
	 * The override calls super first, then assigns rate = _rate_DefaultValue_xjal(); for each
	 * parameter of this class that has a default-value method.
	 */
	protected final String setDefaultsHeader = "public void setParametersToDefaultValues() {";
	
	protected final String setDefaultsSuperCall = "super.setParametersToDefaultValues();";
	
	protected final String defaultValueCallPrefix = " = _";
	
	protected final String defaultValueCallSuffix = "_DefaultValue_xjal();";
	
	/**
	 * getParameterNames returns every value parameter's name, the array literal coming from
	 * CodegenUtils.toStringArrayLiteral.
	 */
	protected final String parameterNamesHeader = "public String[] getParameterNames() {";
	
	protected final String stringArrayOpen = "return new String[] { ";
	
	protected final String arrayClose = "};";
	
	/**
	 * Also starts a data element's initializer, giving name = new Type(); with constructorCallEnd.
	 */
	protected final String collectionConstructorPrefix = " = new ";
	
	protected final String constructorCallEnd = "();";
	
	/**
	 * A collection that needs a wrapper is made as an anonymous subclass, which keeps its type
	 * arguments at run time.
	 */
	protected final String wrapperConstructorEnd = "() {";
	
	/**
	 * Also opens the condition of the if statements in executeActionOf and in a branch's case of
	 * enterState, where argumentsClose gives the closing ) {.
	 */
	protected final String argumentsOpen = "( ";
	
	protected final String argumentsClose = " ) {";
	
	/**
	 * A schedule of double values reads public Schedule<Double> name = new Schedule<Double>( this,
	 * repeat, unit, snap, followed by three arrays and the default value on the lines after.
	 */
	protected final String scheduleType = "Schedule<";
	
	protected final String scheduleArgumentsOpen = ">( this, ";
	
	protected final String argumentSeparator = ", ";
	
	protected final String argumentLineEnd = ",";
	
	/**
	 * Each array element is followed by its separator, so the last one leaves a trailing comma
	 * before the brace, which Java accepts: starts 0 and 3600 give new long[] { 0L, 3600L, }.
	 */
	protected final String longArrayOpen = "new long[] { ";
	
	protected final String arrayElementEnd = "L, ";
	
	protected final String arrayEnd = "}";
	
	protected final String doubleArrayOpen = "new double[] { ";
	
	/**
	 * With arrayOpen and arrayEnd this gives new Type[] { ... }, used for a schedule's values, a
	 * distribution's options and descriptor name arrays.
	 */
	protected final String newArrayPrefix = "new ";
	
	protected final String arrayOpen = "[] { ";
	
	/**
	 * Closes a constructor or method call and its statement; it also ends the .set( ... ) and
	 * .add( ... ) calls of the system dynamics code.
	 */
	protected final String constructorEnd = " );";
	
	/**
	 * A distribution over options list L reads public CustomDistribution<L> name = new
	 * CustomDistribution<L>( new L[] { L.a, L.b, }, new double[] { ... } );.
	 */
	protected final String distributionType = "CustomDistribution<";
	
	protected final String distributionArgumentsOpen = ">( ";
	
	/**
	 * A replicated embedded object's field, e.g. public ActiveObjectList<Client> clients = new
	 * ActiveObjectList<Client>( this );.
	 */
	protected final String populationType = "ActiveObjectList<";
	
	protected final String populationConstructorSuffix = ">( this );";
	
	/**
	 * Names the method that computes one parameter value of an embedded object: for object clients
	 * of class Client and parameter speed, _clients_speed_xjal( final Client self, final int index
	 * ) {.
	 */
	protected final String paramValueMethodPrefix = " _";
	
	protected final String paramValueMethodMiddle = "_";
	
	protected final String paramValueMethodArgumentsOpen = "_xjal( final ";
	
	protected final String paramValueMethodArgumentsClose = " self, final int index ) {";
	
	/**
	 * The method that makes one instance, e.g. protected Client _clients_instantiate_xjal( final
	 * int index ) {.
	 */
	protected final String instantiateMethodPrefix = "protected ";
	
	protected final String instantiateMethodNamePrefix = " _";
	
	protected final String instantiateMethodNameSuffix = "_instantiate_xjal( final int index ) {";
	
	/**
	 * Declares the new instance: Client _result_xjal = new Client( getEngine(), this, clients )
	 * for a population, with null in place of clients for a single object.
	 */
	protected final String resultDeclarationSuffix = " _result_xjal = new ";
	
	protected final String instanceArgumentsPrefix = "( getEngine(), this, ";
	
	protected final String instanceArgumentsSuffix = " )";
	
	protected final String singleOwnerPopulation = "null";
	
	/**
	 * Opens an anonymous subclass of the new instance when action parameters are overridden;
	 * anonymousClassClose then ends it with the statement's semicolon.
	 */
	protected final String anonymousClassOpen = " {";
	
	/**
	 * Sets a value parameter on the new instance, e.g. _result_xjal.speed = _clients_speed_xjal(
	 * _result_xjal, index );.
	 */
	protected final String resultFieldPrefix = "_result_xjal.";
	
	protected final String paramValueCallPrefix = " = _";
	
	protected final String paramValueCallSuffix = "_xjal( _result_xjal, index );";
	
	protected final String returnResult = "return _result_xjal;";
	
	/**
	 * create() is where the embedded objects are made, after super.create().
	 */
	protected final String createHeader = "public void create() {";
	
	protected final String createSuperCall = "super.create();";
	
	/**
	 * A single object is assigned once, as obj = _obj_instantiate_xjal( 0 );.
	 */
	protected final String singleInstantiatePrefix = " = _";
	
	protected final String singleInstantiateSuffix = "_instantiate_xjal( 0 );";
	
	/**
	 * For a population: int _clients_count_xjal = <replication>; then for ( int i = 0; i <
	 * _clients_count_xjal; i++ ) { clients.add( _clients_instantiate_xjal( i ) ); }.
	 */
	protected final String populationCountPrefix = "int _";
	
	protected final String populationCountSuffix = "_count_xjal = ";
	
	protected final String populationLoopPrefix = "for ( int i = 0; i < _";
	
	protected final String populationLoopSuffix = "_count_xjal; i++ ) {";
	
	protected final String populationAddMiddle = ".add( _";
	
	protected final String populationAddSuffix = "_instantiate_xjal( i ) );";
	
	/**
	 * A port with incoming type In and outgoing type Out reads public Port<In, Out> p = new
	 * Port<In, Out>( this );.
	 */
	protected final String portType = "Port<";
	
	protected final String portConstructorPrefix = " = new Port<";
	
	protected final String portConstructorSuffix = ">( this );";
	
	protected final String assignNew = " = new ";
	
	/**
	 * A link field, e.g. public SingleLink<ActiveObject> friend = new SingleLink<ActiveObject>(
	 * this, "partner" ), closed by a semicolon or by an anonymous subclass.
	 */
	protected final String singleLinkType = "SingleLink<ActiveObject> ";
	
	protected final String linksCollectionType = "LinksCollection<ActiveObject> ";
	
	protected final String singleLinkConstructor = " = new SingleLink<ActiveObject>( this, ";
	
	protected final String linksCollectionConstructor = " = new LinksCollection<ActiveObject>( this, ";
	
	protected final String linkConstructorEnd = " )";
	
	/**
	 * Overridden inside a link's anonymous subclass when CodegenUtils.hasOnReceiveCode holds for
	 * the link.
	 */
	protected final String onReceiveHeader = "public void onReceive( Object msg, ActiveObject sender ) {";
	
	protected final String defaultLinkHeader = "public AgentLinkBase getDefaultAgentLink_xjal() {";
	
	/**
	 * An owner accessor is named get_ plus the owner's class name and returns that class.
	 */
	protected final String ownerAccessorPrefix = " get_";
	
	/**
	 * The direct-owner step: ActiveObject _owner_xjal = getOwner(); if ( _owner_xjal instanceof
	 * Main ) return (Main) _owner_xjal;.
	 */
	protected final String ownerLocal = "ActiveObject _owner_xjal = getOwner();";
	
	protected final String ownerTestPrefix = "if ( _owner_xjal instanceof ";
	
	protected final String ownerTestMiddle = " ) return (";
	
	protected final String ownerTestSuffix = ") _owner_xjal;";
	
	/**
	 * A step through an intermediate class Region when looking for Main: Region _Region_xjal =
	 * get_Region(); if ( _Region_xjal != null ) return _Region_xjal.get_Main();.
	 */
	protected final String viaLocalPrefix = " _";
	
	protected final String viaLocalMiddle = "_xjal = get_";
	
	protected final String viaLocalSuffix = "();";
	
	protected final String viaTestPrefix = "if ( _";
	
	protected final String viaTestMiddle = "_xjal != null ) return _";
	
	protected final String viaTestSuffix = "_xjal.get_";
	
	/**
	 * The accessor's last statement, reached when no step found the owner.
	 */
	protected final String returnNull = "return null;";
	
	protected final String descriptorsHeader = "public void createModelElementDescriptors_xjal( List<com.xj.miremex.engine.elements.ModelElementDescriptor> list ) {";
	
	/**
	 * Each descriptor line reads list.add( new com.xj.miremex.engine.elements.<SimpleName>( args )
	 * );, the class being the descriptor's own simple class name.
	 */
	protected final String descriptorAddPrefix = "list.add( new com.xj.miremex.engine.elements.";
	
	protected final String descriptorAddSuffix = " ) );";
	
	protected final String embeddedPathsHeader = "public String[] getEmbeddedObjectPaths_xjal() {";
	
	protected final String doubleFieldPrefix = "public double ";
	
	/**
	 * An array variable over dimensions A and B: public HyperArray x = new HyperArray( A, B );.
	 */
	protected final String hyperArrayFieldPrefix = "public HyperArray ";
	
	protected final String hyperArrayConstructorOpen = " = new HyperArray( ";
	
	/**
	 * A stock s keeps its derivative in a field named _s_derivative_xjal, of the stock's own
	 * shape.
	 */
	protected final String derivativeNamePrefix = "_";
	
	protected final String derivativeNameSuffix = "_derivative_xjal";
	
	/**
	 * A scalar variable x gets public DataSet _ds_x = new DataSet();.
	 */
	protected final String dataSetFieldPrefix = "public DataSet _ds_";
	
	protected final String dataSetConstructor = " = new DataSet();";
	
	/**
	 * An array variable x of six elements gets public DataSet[] _ds_x = new DataSet[ 6 ]; followed
	 * by the filling block below.
	 */
	protected final String dataSetArrayFieldPrefix = "public DataSet[] _ds_";
	
	protected final String dataSetArrayOpen = " = new DataSet[ ";
	
	protected final String dataSetArrayClose = " ];";
	
	/** Each element of a data-set array gets its data set when the agent is made. */
	protected final String dataSetArrayFillOpen = "{ for ( int i = 0; i < _ds_";
	
	/**
	 * The filling block reads { for ( int i = 0; i < _ds_x.length; i++ ) _ds_x[ i ] = new
	 * DataSet(); }, an instance initializer of the class.
	 */
	protected final String dataSetArrayFillMiddle = ".length; i++ ) _ds_";
	
	protected final String dataSetArrayFillClose = "[ i ] = new DataSet(); }";
	
	/**
	 * A scalar x is recorded by _ds_x.add( time(), x );, an array x over A and B by _ds_x[
	 * x.getPosOf( A, B ) ].add( time(), x.get( A, B ) ); inside loops over A and B.
	 */
	protected final String dataSetRecordPrefix = "_ds_";
	
	protected final String dataSetRecordCall = ".add( time(), ";
	
	protected final String positionCall = ".getPosOf( ";
	
	protected final String getCallOpen = ".get( ";
	
	protected final String indexOpen = "[ ";
	
	protected final String indexClose = " ]";
	
	/**
	 * A slice method takes one int parameter per dimension it covers whole.
	 */
	protected final String intParameterPrefix = "int ";
	
	/**
	 * initial is the parameter of computeFormulas_xjal and computeAlgebraicLoop_xjal; initialGuard
	 * makes stock initial values and constant values depend on it.
	 */
	protected final String formulasHeader = "public void computeFormulas_xjal( boolean initial ) {";
	
	protected final String algebraicLoopHeader = "public void computeAlgebraicLoop_xjal( boolean initial ) {";
	
	protected final String derivativesHeader = "public void computeDerivatives_xjal() {";
	
	protected final String initialGuard = "if ( initial ) ";
	
	/**
	 * A loop header over a dimension: for ( int A : A.getIndices() ) . The loop variable's scope
	 * is only the loop body, so the A in A.getIndices() is not the loop variable.
	 */
	protected final String loopPrefix = "for ( int ";
	
	protected final String loopMiddle = " : ";
	
	protected final String loopSuffix = ".getIndices() ) ";
	
	protected final String setCallOpen = ".set( ";
	
	protected final String callOpen = "( ";
	
	protected final String callClose = " )";
	
	/**
	 * The call of a slice method that covers no dimension whole.
	 */
	protected final String noArguments = "()";
	
	protected final String linkDescriptorClass = "LinkDescriptor";
	
	protected final String causalLoopDescriptorClass = "CausalLoopDescriptor";
	
	protected final String nullLiteral = "null";
	
	protected final String stringType = "String";
	
	/**
	 * Statements of a case are indented four levels and caseInnerIndent one deeper; caseBlockClose
	 * closes an if inside a case.
	 */
	protected final String caseBodyIndent = lineSeparator + "        ";
	
	protected final String caseInnerIndent = lineSeparator + "          ";
	
	protected final String caseBlockClose = lineSeparator + "        }";
	
	protected final String statechartType = "Statechart ";
	
	/**
	 * The chart's capacity is passed cast to short: new Statechart( this, (short) 3 ) when a state
	 * can have three transitions armed at once.
	 */
	protected final String statechartConstructor = " = new Statechart( this, (short) ";
	
	/**
	 * Each state, branch and final state gets a short constant, the value that enterState and
	 * exitState switch on.
	 */
	protected final String stateConstantPrefix = "public static final short ";
	
	protected final String thisConstructorSuffix = "( this );";
	
	/**
	 * Engine classes of transition fields: a branch exit is a plain Transition, any other
	 * transition the class of its trigger kind.
	 */
	protected final String branchExitType = "Transition";
	
	protected final String timeoutTransitionType = "TransitionTimeout";
	
	protected final String rateTransitionType = "TransitionRate";
	
	protected final String conditionTransitionType = "TransitionCondition";
	
	protected final String messageTransitionType = "TransitionMessage";
	
	/**
	 * _destination is true for the state a transition or a start ends in, false for the states
	 * entered on the way there.
	 */
	protected final String enterStateHeader = "public void enterState( short _state, boolean _destination ) {";
	
	/**
	 * _source is true only for the state a transition leaves from.
	 */
	protected final String exitStateHeader = "public void exitState( short _state, boolean _source ) {";
	
	protected final String stateSwitchOpen = "switch( _state ) {";
	
	protected final String casePrefix = "case ";
	
	protected final String caseSuffix = ":";
	
	protected final String defaultCase = "default:";
	
	protected final String returnStatement = "return;";
	
	/**
	 * enterState makes a non-composite state the active state of its chart, e.g.
	 * chart.setActiveState_xjal( Idle );.
	 */
	protected final String setActiveStatePrefix = ".setActiveState_xjal( ";
	
	protected final String callEnd = " );";
	
	protected final String startCall = ".start();";
	
	protected final String cancelCall = ".cancel();";
	
	/**
	 * A composite state entered on the way to a deeper state stops here; only as the destination
	 * does it go on into its initial state.
	 */
	protected final String destinationTest = "if ( !_destination ) return;";
	
	protected final String enterStatePrefix = "enterState( ";
	
	protected final String exitStatePrefix = "exitState( ";
	
	/**
	 * Ends a state call with true or false for _destination or _source.
	 */
	protected final String trueArgumentEnd = ", true );";
	
	protected final String falseArgumentEnd = ", false );";
	
	/**
	 * In exitState: if ( _source && chart.getActiveSimpleState() == Leaf ) { exitState( Leaf,
	 * false ); ... }.
	 */
	protected final String sourceTestPrefix = "if ( _source && ";
	
	protected final String activeStateTest = ".getActiveSimpleState() == ";
	
	protected final String inlineBlockOpen = " ) { ";
	
	protected final String inlineBlockClose = " }";
	
	protected final String ifOpen = "if ( ";
	
	protected final String executeActionPrefix = "executeActionOf( ";
	
	protected final String superEnterState = "super.enterState( _state, _destination );";
	
	protected final String superExitState = "super.exitState( _state, _source );";
	
	/**
	 * Each trigger method tests the transitions of its kind in turn and falls through to the super
	 * call for any other transition.
	 */
	protected final String timeoutHeader = "public double evaluateTimeoutOf( TransitionTimeout _t ) {";
	
	protected final String superTimeout = "return super.evaluateTimeoutOf( _t );";
	
	protected final String rateHeader = "public double evaluateRateOf( TransitionRate _t ) {";
	
	protected final String superRate = "return super.evaluateRateOf( _t );";
	
	protected final String conditionHeader = "public boolean testConditionOf( TransitionCondition _t ) {";
	
	protected final String superCondition = "return super.testConditionOf( _t );";
	
	protected final String messageHeader = "public boolean testMessageOf( TransitionMessage _t, Object msg ) {";
	
	protected final String superMessage = "return super.testMessageOf( _t, msg );";
	
	protected final String transitionTestPrefix = "if ( _t == ";
	
	protected final String transitionReturnMiddle = " ) return ";
	
	/**
	 * A message transition holds when the message is an instance of its type and, when one is
	 * given, the user's condition is true: if ( _t == t ) return msg instanceof Order && cond;.
	 */
	protected final String messageTypeTest = " ) return msg instanceof ";
	
	protected final String conditionJoin = " && ";
	
	protected final String defaultMessageType = "Object";
	
	/**
	 * executeActionOf fires one transition: exits, action, entries, then return; a transition not
	 * handled here goes to super.
	 */
	protected final String executeActionHeader = "public void executeActionOf( Transition _t ) {";
	
	protected final String superExecuteAction = "super.executeActionOf( _t );";
	
	/**
	 * The override calls super first, then enters this class's charts.
	 */
	protected final String startStatechartsHeader = "public void startStatecharts_xjal() {";
	
	protected final String superStartStatecharts = "super.startStatecharts_xjal();";
	
	/**
	 * How a link forwards a message to a statechart: chart.receiveMessage( msg );.
	 */
	protected final String receiveMessageCall = ".receiveMessage( msg );";
	
	protected final String closingBrace = lineSeparator + "}";
	
	protected final String finalNewline = lineSeparator;
	
	/** Made by the first writePresentation. */
	protected PresentationGenerator presentationGenerator;
	
	/**
	 * Returns a new agent class generator that will output text with the given line separator.
	 */
	public static synchronized ActiveObjectGenerator withLineSeparator(String _lineSeparatorOverride) {
		// Set, construct, then reset inside one synchronized method, as ExperimentCodeGenerator
		// does.
		lineSeparatorOverride = _lineSeparatorOverride;
		// The constructor runs the field initializers, which call currentLineSeparator; that
		// method takes the class lock this thread already holds, so it sees the override set just
		// above.
		ActiveObjectGenerator result = new ActiveObjectGenerator();
		lineSeparatorOverride = null;
		return result;
	}
	
	@Override
	protected String getLineSeparator() {
		return lineSeparator;
	}
	
	/**
	 * The writer of one generate call, with the user's text, blocks dropped when empty and the
	 * names of embedded classes.
	 */
	protected class SourceMarkerWriter extends CodeGeneratorBase.SourceMarkerWriter
	{
		/**
		 * The buffer offset where the current droppable block starts; endBlock deletes back to it.
		 */
		int blockStart = 0;
		/**
		 * Set by markContent once the block holds something worth keeping.
		 */
		boolean blockHasContent = false;
		/** The statements that add the current time and value to the autocreated data sets. */
		final List<String> dataSetRecords = new ArrayList<String>();
		
		/**
		 * All write methods of one generate call append to this buffer and this marker list.
		 */
		SourceMarkerWriter(StringBuffer sb, List<ISourceMarker> markers, long flags, Model model)
		{
			super(sb, markers, flags, model);
		}
		
		/**
		 * The user's text on a line of its own, followed by a space, inside a marker.
		 */
		void writeUserText(AbstractModelElement source, String name, String text)
		{
			// The marker opens before the line separator and closes after the trailing space, so
			// both lie inside the marked span.
			begin(source, name);
			sb.append(lineBeforeUserText);
			sb.append(text);
			sb.append(singleSpaceAfterUserText);
			end();
		}
		
		void startBlock()
		{
			// Nothing is deleted here; it only moves the block start to the current end of the
			// buffer.
			blockStart = sb.length();
			blockHasContent = false;
		}

		void markContent() {blockHasContent = true;}
	
		// drops everything written since the block start unless content was marked
		boolean endBlock()
		{
			// In writeTriggers markContent is called before any user text of the block is written,
			// so a dropped block holds no markers.
			boolean result = blockHasContent;
			if (! blockHasContent)
				sb.delete(blockStart, sb.length());
			// Restarts the block at the new end, so a following block starts where this one ended
			// or was deleted.
			startBlock();
			return result;
		}

		/**
		 * The class of the embedded object, with its generic arguments when its class is generic
		 * and a substitute exists. With markGenericParameters the substitute gets its own marker.
		 */
		void writeEmbeddedObject(EmbeddedObject embObject, boolean markGenericParameters)
		{
			// The embedded class's qualified name, followed by the substitute in angle brackets
			// only when the reference resolves to a generic class and a substitute is set.
			sb.append(CodegenUtils.getQualifiedClassName(embObject.getAocReference(), model));
			if (embObject.getAocReference().isResolved() && embObject.getAocReference().getClassElement().isGeneric()
					&& embObject.getGenericParametersSubstitute() != null)
			{
				sb.append(genericOpen);
				// Callers mark the substitute once per member, in the declaration, and pass false
				// for its repeats, so each span of user text has one marker.
				if (markGenericParameters)
				{
					begin(embObject, "Generic Parameters Substitute");
					sb.append(lineAfterGenericOpen);
					sb.append(embObject.getGenericParametersSubstitute());
					sb.append(space);
					end();
				}
				else
					sb.append(embObject.getGenericParametersSubstitute());
				sb.append(genericClose);
			}
		}
		
		/** A blank line, the element's description, then the indent of a member. */
		void beginMember(AbstractModelElement element)
		{
			sb.append(memberGap);
			// No description is written for a null element, as for the constructor and the data
			// elements.
			if (element != null)
				appendDescription(sb, element, 1);
			sb.append(memberIndent);
		}
		
		/** A blank line, then an internal member's annotations, each on its own line. */
		void beginInternalMember(boolean override)
		{
			sb.append(memberGap);
			// Override comes before the internal API annotation, each on its own line at member
			// indent, and the member itself starts on the next line.
			if (override) {
				sb.append(memberIndent);
				sb.append(overrideAnnotation);
			}
			sb.append(memberIndent);
			sb.append(internalApiAnnotation);
			sb.append(memberIndent);
		}
	}
	
	/**
	 * Generates the source of the class. The run configuration is written when it is not empty,
	 * which happens in generation mode 1 only.
	 */
	public String generate(ActiveObjectClass aoc, ModelRunConfig runConfig, final List<ISourceMarker> markers, final long flags)
	{
		// One buffer for the whole class; every marker's offset points into it.
		final StringBuffer sb = new StringBuffer();
		final Model model = aoc.getModel();
		SourceMarkerWriter marker = new SourceMarkerWriter(sb, markers, flags, model);
		
		// Each step appends after the last one. writeSystemDynamics must run before
		// writePresentation, which passes on the data-set records it collected.
		writeImports(marker, aoc);
		writeClassHeader(marker, aoc);
		writeParameters(marker, aoc);
		writePlainVariables(marker, aoc);
		writeCollectionVariables(marker, aoc);
		writeDataElements(marker, aoc);
		writeFunctions(marker, aoc);
		writeActionCharts(marker, aoc);
		writeSchedules(marker, aoc);
		writeCustomDistributions(marker, aoc);
		writeEmbeddedObjects(marker, aoc);
		writePorts(marker, aoc);
		writeAgentLinks(marker, aoc);
		writeOwnerAccessors(marker, aoc);
		writeSystemDynamics(marker, aoc);
		writeStatecharts(marker, aoc);
		writePresentation(marker, aoc);
		// runConfig is dereferenced, so it must not be null; its empty lists write nothing.
		writeRunConfig(marker, aoc, runConfig);
		
		// The class closes after the run configuration and the text ends with one line separator.
		sb.append(closingBrace);
		sb.append(finalNewline);
		return sb.toString();
	}
	
	/**
	 * The package and the imports, as ExperimentCodeGenerator writes them.
	 */
	protected void writeImports(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		// Package and imports come from the shared writer, under the agent class's name.
		packageImports.append(marker.sb, marker.model, aoc.getName());
	}
	
	/**
	 * The description, the class line with its generic parameters and superclass, the
	 * serialVersionUID under mode bits 4 and 8, and the constructor.
	 */
	protected void writeClassHeader(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		sb.append(lineBeforeClassDeclaration);
		appendDescription(sb, aoc, 0);
		sb.append(publicClassPrefix);
		sb.append(aoc.getName());
		// Generic parameters are written only when the class is generic and its parameter text is
		// not blank.
		if (aoc.isGeneric() && aoc.getGenericParameters() != null && aoc.getGenericParameters().trim().length() > 0)
		{
			sb.append(genericOpen);
			sb.append(aoc.getGenericParameters());
			sb.append(genericClose);
		}
		sb.append(extendsKeyword);
		// An extends reference with a class name gives the qualified superclass; any other class
		// extends ActiveObject.
		if (aoc.getExtendsReference() != null && aoc.getExtendsReference().getClassName() != null)
		{
			sb.append(CodegenUtils.getQualifiedClassName(aoc.getExtendsReference(), marker.model));
			// A generic agent superclass takes this class's substitute as its arguments.
			ActiveObjectClass superClass = ModelUtilities.getSuperClass(aoc);
			// The arguments come from this class's substitute, and only when the superclass
			// resolves and is generic.
			if (superClass != null && superClass.isGeneric() && aoc.getGenericParametersSubstitute() != null)
			{
				sb.append(genericOpen);
				sb.append(aoc.getGenericParametersSubstitute());
				sb.append(genericClose);
			}
		}
		else
			sb.append(defaultSuperClass);
		sb.append(classBodyOpen);
		// Written right after the opening brace, before the constructor.
		marker.writeSerialVersionUid(aoc, 1, false, false);
		
		// The constructor has no description, so null is passed.
		marker.beginMember(null);
		sb.append(publicModifier);
		sb.append(aoc.getName());
		sb.append(constructorParameters);
		sb.append(bodyIndent);
		sb.append(superConstructorCall);
		sb.append(blockClose);
	}
	
	/**
	 * A value parameter is a field with its default-value method and setter; in generation mode 0 a
	 * blank default becomes the default of the parameter's type, in other modes such a parameter
	 * keeps its field default. An action parameter is a method whose body is the default.
	 */
	protected void writeParameters(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		List<Parameter> withDefaults = new ArrayList<Parameter>();
		for (Parameter param : aoc.getParameters())
		{
			// Excluded parameters get no field, setter or default method; getParameterNames builds
			// its names from its own list below.
			if (param.isExcludeFromBuild())
				continue;
			String type = CodegenUtils.getParameterTypeName(param);
			marker.beginMember(param);
			// An action parameter becomes a void method whose body is the default value text; with
			// a null default the body stays empty, and it gets no setter or default method.
			if (ModelUtilities.isMethod(param))
			{
				sb.append(voidMethodPrefix);
				sb.append(param.getName());
				sb.append(emptyParametersOpen);
				if (param.getDefaultValue() != null)
					marker.writeUserText(param, "Default Value", param.getDefaultValue());
				sb.append(blockClose);
				continue;
			}
			sb.append(publicModifier);
			sb.append(type);
			sb.append(space);
			sb.append(param.getName());
			sb.append(fieldEnd);
			
			// getParameterValueOrDefault turns the class's default into the text the default-value
			// method returns; a null or blank result gets no such method and is left out of
			// setParametersToDefaultValues.
			String value = CodegenUtils.getParameterValueOrDefault(aoc, param, param.getDefaultValue());
			if (value != null && value.trim().length() > 0)
			{
				withDefaults.add(param);
				marker.beginInternalMember(false);
				sb.append(publicModifier);
				sb.append(type);
				sb.append(defaultValueMethodPrefix);
				sb.append(param.getName());
				sb.append(defaultValueMethodSuffix);
				sb.append(bodyIndent);
				sb.append(selfDeclarationPrefix);
				sb.append(aoc.getName());
				sb.append(selfDeclarationSuffix);
				sb.append(bodyIndent);
				sb.append(returnKeyword);
				marker.writeUserText(param, "Default Value", value);
				sb.append(fieldEnd);
				sb.append(blockClose);
			}
			
			// Every value parameter gets a setter, whether or not it has a default-value method.
			sb.append(memberGap);
			sb.append(memberIndent);
			sb.append(setterPrefix);
			sb.append(param.getName());
			sb.append(setterParameterOpen);
			sb.append(type);
			sb.append(setterParameterClose);
			sb.append(bodyIndent);
			sb.append(setterAssignmentPrefix);
			sb.append(param.getName());
			sb.append(setterAssignmentSuffix);
			sb.append(blockClose);
		}
		
		// Written only when some parameter of this class has a default-value method; inherited
		// parameters get theirs through the super call.
		if (!withDefaults.isEmpty())
		{
			marker.beginInternalMember(true);
			sb.append(setDefaultsHeader);
			sb.append(bodyIndent);
			sb.append(setDefaultsSuperCall);
			for (Parameter param : withDefaults)
			{
				sb.append(bodyIndent);
				sb.append(param.getName());
				sb.append(defaultValueCallPrefix);
				sb.append(param.getName());
				sb.append(defaultValueCallSuffix);
			}
			sb.append(blockClose);
		}
		
		// The names of all value parameters, the superclasses' first.
		List<Parameter> allParameters = CodegenUtils.getAllParameters(aoc);
		// The list covers inherited parameters too, so the override is written even for a class
		// with no parameters of its own, and skipped only when the whole list is empty.
		if (!allParameters.isEmpty())
		{
			String[] names = new String[allParameters.size()];
			for (int i = 0; i < names.length; i++)
				names[i] = allParameters.get(i).getName();
			marker.beginInternalMember(true);
			sb.append(parameterNamesHeader);
			sb.append(bodyIndent);
			sb.append(stringArrayOpen);
			sb.append(CodegenUtils.toStringArrayLiteral(names));
			sb.append(arrayClose);
			sb.append(blockClose);
		}
	}
	
	/**
	 * Plain variables in dependency order, so an initial value that uses another variable comes
	 * after it.
	 */
	protected void writePlainVariables(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		// sortedPlainVariables orders them so that an initializer refers only to fields declared
		// above it.
		for (PlainVariable variable : CodegenUtils.sortedPlainVariables(aoc.getPlainVariables()))
		{
			marker.beginMember(variable);
			// A variable without public access is left package-private.
			if (variable.getAccessType() == AccessTypeEnum.publicAccess)
				sb.append(publicModifier);
			// A constant is final; its value comes from the initial value when one is given.
			if (variable.isConstant())
				sb.append(finalModifier);
			sb.append(variable.getType());
			sb.append(space);
			sb.append(variable.getName());
			// A blank initial value gives a declaration with no initializer, leaving the field at
			// Java's default for its type.
			if (variable.getInitialValue() != null && variable.getInitialValue().trim().length() > 0)
			{
				sb.append(assignment);
				marker.writeUserText(variable, "Initial Value", variable.getInitialValue());
			}
			sb.append(fieldEnd);
		}
	}
	
	protected void writeCollectionVariables(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		for (CollectionVariable collection : aoc.getCollectionVariables())
		{
			if (collection.isExcludeFromBuild())
				continue;
			marker.beginMember(collection);
			sb.append(publicModifier);
			sb.append(collection.getCollectionClass());
			// The type arguments follow the collection class in both the field type and the
			// constructor call.
			CodegenUtils.appendCollectionTypeArguments(sb, collection);
			sb.append(space);
			sb.append(collection.getName());
			sb.append(collectionConstructorPrefix);
			sb.append(collection.getCollectionClass());
			CodegenUtils.appendCollectionTypeArguments(sb, collection);
			// needsCollectionWrapper chooses an anonymous subclass whose body holds only a
			// serialVersionUID at level 2; otherwise a plain constructor call is written.
			if (CodegenUtils.needsCollectionWrapper(collection))
			{
				sb.append(wrapperConstructorEnd);
				marker.writeSerialVersionUid(collection, 2, false, false);
				sb.append(memberAnonymousClassClose);
			}
			else
				sb.append(constructorCallEnd);
		}
	}
	
	/**
	 * Each included data element of the class: a public field of its engine class, under its name.
	 */
	protected void writeDataElements(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		for (AbstractDataElement element : aoc.getAnalysisDataElements())
		{
			if (element.isExcludeFromBuild())
				continue;
			String type = CodegenUtils.getDataElementClassName(element);
			// Data elements get no description.
			marker.beginMember(null);
			sb.append(publicModifier);
			sb.append(type);
			sb.append(space);
			sb.append(element.getName());
			sb.append(collectionConstructorPrefix);
			sb.append(type);
			sb.append(constructorCallEnd);
		}
	}
	
	protected void writeFunctions(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		for (Object child : aoc.getChildren())
		{
			// Functions are taken from the class's children in their order, excluded ones skipped.
			if (!(child instanceof Function) || ((Function) child).isExcludeFromBuild())
				continue;
			Function function = (Function) child;
			marker.beginMember(function);
			sb.append(publicModifier);
			sb.append(CodegenUtils.getReturnTypeName(function));
			sb.append(space);
			sb.append(function.getName());
			// Blank arguments give an empty parameter list.
			if (function.getArguments() != null && function.getArguments().trim().length() > 0)
			{
				sb.append(argumentsOpen);
				sb.append(function.getArguments());
				sb.append(argumentsClose);
			}
			else
				sb.append(emptyParametersOpen);
			// A null body leaves the method empty.
			if (function.getBody() != null)
				marker.writeUserText(function, "Function Body", function.getBody());
			sb.append(blockClose);
		}
	}
	
	/**
	 * An action chart that is not a function is written as one: its signature, then its blocks as
	 * ActionChartTextWriter writes them, their markers moved to where the text lands.
	 */
	protected void writeActionCharts(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		// One chart writer per call, built with this generator's separator, so the chart text
		// matches the surrounding lines.
		ActionChartTextWriter writer = ActionChartTextWriter.withLineSeparator(lineSeparator);
		for (Object child : aoc.getChildren())
		{
			// Functions are written by writeFunctions, so they are skipped here.
			if (!(child instanceof ActionChart) || child instanceof Function || ((ActionChart) child).isExcludeFromBuild())
				continue;
			ActionChart chart = (ActionChart) child;
			marker.beginMember(chart);
			sb.append(publicModifier);
			sb.append(CodegenUtils.getReturnTypeName(chart));
			sb.append(space);
			sb.append(chart.getName());
			if (chart.getArguments() != null && chart.getArguments().trim().length() > 0)
			{
				sb.append(argumentsOpen);
				sb.append(chart.getArguments());
				sb.append(argumentsClose);
			}
			else
				sb.append(emptyParametersOpen);
			// The chart writer gives offsets into its own text; markers from firstMarker on are
			// moved by offset, the buffer length before that text. A block marked at 12 in the
			// chart's text, appended where the buffer holds 4000 characters, moves to 4012.
			int firstMarker = marker.markers.size();
			int offset = sb.length();
			// Level 2 puts the chart's statements at the indent of method bodies; the chart text
			// starts with a line separator, so its first statement sits on its own line.
			sb.append(writer.write(chart, marker.markers, false, 2));
			CodegenUtils.shiftMarkers(marker.markers, firstMarker, offset);
			sb.append(blockClose);
		}
	}
	
	/**
	 * A schedule is a field made with its repetition, snap time and intervals. Week schedules
	 * that start on Sunday have their interval times shifted.
	 */
	protected void writeSchedules(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		for (Object child : aoc.getChildren())
		{
			if (!(child instanceof Schedule) || ((Schedule) child).isExcludeFromBuild())
				continue;
			Schedule schedule = (Schedule) child;
			// A type argument must be a reference type, so a primitive value type is boxed: double
			// gives Schedule<Double>.
			String valueType = boxedTypeName(schedule.getType());
			marker.beginMember(schedule);
			sb.append(publicModifier);
			sb.append(scheduleType);
			sb.append(valueType);
			sb.append(genericClose);
			sb.append(space);
			sb.append(schedule.getName());
			sb.append(assignNew);
			sb.append(scheduleType);
			sb.append(valueType);
			sb.append(scheduleArgumentsOpen);
			sb.append(CodegenUtils.getRepeatTimeLiteral(schedule));
			sb.append(argumentSeparator);
			sb.append(CodegenUtils.getRepeatTimeUnitConstant(schedule));
			sb.append(argumentSeparator);
			sb.append(CodegenUtils.getSnapToLiteral(schedule));
			sb.append(argumentLineEnd);
			sb.append(bodyIndent);
			// Starts, ends and values come in three parallel arrays, one element per interval, all
			// in the same order.
			sb.append(longArrayOpen);
			for (Schedule.Interval interval : schedule.getIntervals())
			{
				// shiftToFirstDayOfWeek adjusts each time according to the schedule before it is
				// written.
				sb.append(CodegenUtils.shiftToFirstDayOfWeek(interval.getStart(), schedule));
				sb.append(arrayElementEnd);
			}
			sb.append(arrayEnd);
			sb.append(argumentLineEnd);
			sb.append(bodyIndent);
			sb.append(longArrayOpen);
			for (Schedule.Interval interval : schedule.getIntervals())
			{
				sb.append(CodegenUtils.shiftToFirstDayOfWeek(interval.getEnd(), schedule));
				sb.append(arrayElementEnd);
			}
			sb.append(arrayEnd);
			sb.append(argumentLineEnd);
			sb.append(bodyIndent);
			// The values array keeps the schedule's own type, unboxed.
			sb.append(newArrayPrefix);
			sb.append(schedule.getType());
			sb.append(arrayOpen);
			for (Schedule.Interval interval : schedule.getIntervals())
			{
				sb.append(interval.getValue());
				sb.append(argumentSeparator);
			}
			sb.append(arrayEnd);
			sb.append(argumentSeparator);
			String defaultValue = schedule.getDefaultValue();
			// A null or blank default falls back to the Java default of the schedule's type.
			sb.append(defaultValue != null && defaultValue.trim().length() > 0 ? defaultValue : ModelUtilities.getJavaDefaultValue(schedule.getType()));
			sb.append(constructorEnd);
		}
	}
	
	/**
	 * A distribution over the options of an options list, with their weights. An incomplete one
	 * is left out and reported.
	 */
	protected void writeCustomDistributions(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		for (Object child : aoc.getChildren())
		{
			if (!(child instanceof CustomDistribution) || ((CustomDistribution) child).isExcludeFromBuild())
				continue;
			CustomDistribution distribution = (CustomDistribution) child;
			// An invalid distribution is logged as an error and gets no field; generation goes on
			// with the next child.
			if (!CodegenUtils.isValidDistribution(distribution))
			{
				ErrorHandlingUtils.log(Activator.getDefault(), IStatus.ERROR, "Incomplete custom distribution: " + aoc.getName() + "." + distribution.getName());
				continue;
			}
			String listName = distribution.getOptionsList().getName();
			marker.beginMember(distribution);
			sb.append(publicModifier);
			sb.append(distributionType);
			sb.append(listName);
			sb.append(genericClose);
			sb.append(space);
			sb.append(distribution.getName());
			sb.append(assignNew);
			sb.append(distributionType);
			sb.append(listName);
			sb.append(distributionArgumentsOpen);
			sb.append(newArrayPrefix);
			sb.append(listName);
			sb.append(arrayOpen);
			// Options and weights are written from the same list in the same order, so each weight
			// lines up with its option.
			for (CustomDistributionOptionValue value : distribution.getOptionValues())
			{
				sb.append(listName);
				sb.append(dot);
				sb.append(value.getOption().getName());
				sb.append(argumentSeparator);
			}
			sb.append(arrayEnd);
			sb.append(argumentSeparator);
			sb.append(doubleArrayOpen);
			for (CustomDistributionOptionValue value : distribution.getOptionValues())
			{
				sb.append(CodegenUtils.toDoubleLiteral(value.getWeight()));
				sb.append(argumentSeparator);
			}
			sb.append(arrayEnd);
			sb.append(constructorEnd);
		}
	}
	
	/**
	 * An embedded object is a field (a population for a replicated one), a method per parameter
	 * value it sets, and a method that makes one instance with its action parameters overridden;
	 * create() makes them all. A parameter value left blank is set only in generation mode 0,
	 * where it becomes the parameter's default.
	 */
	protected void writeEmbeddedObjects(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		// The included objects, kept for create() below.
		List<EmbeddedObject> included = new ArrayList<EmbeddedObject>();
		for (EmbeddedObject eo : aoc.getEmbeddedObjects())
		{
			if (eo.isExcludeFromBuild())
				continue;
			included.add(eo);
			boolean population = ModelUtilities.isReplicated(eo);
			marker.beginMember(eo);
			sb.append(publicModifier);
			if (population)
			{
				sb.append(populationType);
				// The population's field type marks the substitute; the constructor call repeats
				// it unmarked.
				marker.writeEmbeddedObject(eo, true);
				sb.append(genericClose);
				sb.append(space);
				sb.append(eo.getName());
				sb.append(assignment);
				sb.append(newArrayPrefix);
				sb.append(populationType);
				marker.writeEmbeddedObject(eo, false);
				sb.append(populationConstructorSuffix);
			}
			else
			{
				// A single object's field has no initializer; create() assigns it.
				marker.writeEmbeddedObject(eo, true);
				sb.append(space);
				sb.append(eo.getName());
				sb.append(fieldEnd);
			}

			// Parameter types written with the embedded class's generic names get the substitutes.
			Map<String, String> substitutes = new HashMap<String, String>();
			// For a resolved class this fills substitutes with the generic names to replace and
			// returns the pattern that finds them; with a null pattern the types are written as
			// they are.
			Pattern substitutePattern = eo.getAocReference().isResolved() ? CodegenUtils.getGenericSubstitutionPattern(eo, substitutes) : null;
			List<Parameter> valuesSet = new ArrayList<Parameter>();
			// Value parameters (false) come first; each with a non-blank value or default gets a
			// method, and blank ones are left to the embedded class's own defaults.
			for (ParamValue pv : CodegenUtils.filterParamValues(eo, false))
			{
				String value = CodegenUtils.getParamValueOrDefault(aoc, pv);
				if (value == null || value.trim().length() == 0)
					continue;
				Parameter param = pv.getParameter();
				valuesSet.add(param);
				marker.beginInternalMember(false);
				sb.append(publicModifier);
				sb.append(CodegenUtils.substituteNames(CodegenUtils.getParameterTypeName(param), substitutes, substitutePattern));
				sb.append(paramValueMethodPrefix);
				sb.append(eo.getName());
				sb.append(paramValueMethodMiddle);
				sb.append(param.getName());
				sb.append(paramValueMethodArgumentsOpen);
				marker.writeEmbeddedObject(eo, false);
				sb.append(paramValueMethodArgumentsClose);
				sb.append(bodyIndent);
				sb.append(returnKeyword);
				// The marker is named after the parameter, so each parameter value is a separately
				// marked span of the embedded object.
				marker.writeUserText(eo, param.getName(), value);
				sb.append(fieldEnd);
				sb.append(blockClose);
			}
			
			// The instantiate method: construct, override actions, then set values, then return
			// the instance.
			marker.beginInternalMember(false);
			sb.append(instantiateMethodPrefix);
			marker.writeEmbeddedObject(eo, false);
			sb.append(instantiateMethodNamePrefix);
			sb.append(eo.getName());
			sb.append(instantiateMethodNameSuffix);
			sb.append(bodyIndent);
			marker.writeEmbeddedObject(eo, false);
			sb.append(resultDeclarationSuffix);
			marker.writeEmbeddedObject(eo, false);
			sb.append(instanceArgumentsPrefix);
			// A replicated object's instances get the population as ownerPopulation; a single one
			// gets null.
			sb.append(population ? eo.getName() : singleOwnerPopulation);
			sb.append(instanceArgumentsSuffix);
			Collection<ParamValue> actions = new ArrayList<ParamValue>();
			// Action parameters (true) with non-blank text become overriding methods of an
			// anonymous subclass of the new instance.
			for (ParamValue pv : CodegenUtils.filterParamValues(eo, true))
			{
				String value = CodegenUtils.getParamValueOrDefault(aoc, pv);
				if (value != null && value.trim().length() > 0)
					actions.add(pv);
			}
			if (!actions.isEmpty())
			{
				sb.append(anonymousClassOpen);
				for (ParamValue pv : actions)
				{
					sb.append(innerBodyIndent);
					sb.append(overrideAnnotation);
					sb.append(innerBodyIndent);
					sb.append(voidMethodPrefix);
					sb.append(pv.getParameter().getName());
					sb.append(emptyParametersOpen);
					// The text is looked up again with the same arguments as the test above.
					marker.writeUserText(eo, pv.getParameter().getName(), CodegenUtils.getParamValueOrDefault(aoc, pv));
					sb.append(actionMethodClose);
				}
				sb.append(anonymousClassClose);
			}
			else
				sb.append(fieldEnd);
			// Value parameters are set after construction, in the order their methods were
			// written, each method receiving the new instance and the index.
			for (Parameter param : valuesSet)
			{
				sb.append(bodyIndent);
				sb.append(resultFieldPrefix);
				sb.append(param.getName());
				sb.append(paramValueCallPrefix);
				sb.append(eo.getName());
				sb.append(paramValueMethodMiddle);
				sb.append(param.getName());
				sb.append(paramValueCallSuffix);
			}
			sb.append(bodyIndent);
			sb.append(returnResult);
			sb.append(blockClose);
		}
		
		// No create() override when the class embeds no included object.
		if (included.isEmpty())
			return;
		marker.beginInternalMember(true);
		sb.append(createHeader);
		sb.append(bodyIndent);
		sb.append(createSuperCall);
		for (EmbeddedObject eo : included)
		{
			sb.append(bodyIndent);
			// The replication text is evaluated once into the count; the loop passes i as the
			// index, so instance i's parameter methods see index i.
			if (ModelUtilities.isReplicated(eo))
			{
				sb.append(populationCountPrefix);
				sb.append(eo.getName());
				sb.append(populationCountSuffix);
				marker.writeUserText(eo, "Replication", eo.getReplication());
				sb.append(fieldEnd);
				sb.append(bodyIndent);
				sb.append(populationLoopPrefix);
				sb.append(eo.getName());
				sb.append(populationLoopSuffix);
				sb.append(innerBodyIndent);
				sb.append(eo.getName());
				sb.append(populationAddMiddle);
				sb.append(eo.getName());
				sb.append(populationAddSuffix);
				sb.append(innerBlockClose);
			}
			else
			{
				// A single object is made with index 0.
				sb.append(eo.getName());
				sb.append(singleInstantiatePrefix);
				sb.append(eo.getName());
				sb.append(singleInstantiateSuffix);
			}
		}
		sb.append(blockClose);
	}
	
	/**
	 * A port is made from its message types, or, when custom, from its constructor code.
	 */
	protected void writePorts(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		for (Object child : aoc.getChildren())
		{
			if (!(child instanceof Port) || ((Port) child).isExcludeFromBuild())
				continue;
			Port port = (Port) child;
			marker.beginMember(port);
			sb.append(publicModifier);
			// A custom port's type comes from getPortClass and its initializer is the user's
			// constructor code.
			if (port.isCustomPort())
			{
				sb.append(CodegenUtils.getPortClass(port));
				sb.append(space);
				sb.append(port.getName());
				sb.append(assignNew);
				marker.writeUserText(port, "Constructor Code", String.valueOf(port.getConstructorCode()));
				sb.append(fieldEnd);
				continue;
			}
			// The incoming message type (true) comes first, then the outgoing one, in both the
			// type and the constructor.
			String types = CodegenUtils.getPortMessageType(port, true) + argumentSeparator + CodegenUtils.getPortMessageType(port, false);
			sb.append(portType);
			sb.append(types);
			sb.append(genericClose);
			sb.append(space);
			sb.append(port.getName());
			sb.append(portConstructorPrefix);
			sb.append(types);
			sb.append(portConstructorSuffix);
		}
	}
	
	/**
	 * Each link is a field named after it, made with the name of its bidirectional peer; a link
	 * that receives messages overrides onReceive. Of a bidirectional pair only one side is
	 * written. The class's own link is also returned as its default link.
	 */
	protected void writeAgentLinks(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		// shouldEmitAgentLink decides which of the links from getInheritedAgentLinks are written.
		for (AgentLink link : CodegenUtils.getInheritedAgentLinks(aoc))
		{
			if (!CodegenUtils.shouldEmitAgentLink(link))
				continue;
			boolean single = link.getType() == AgentLinkTypeEnum.SINGLE_LINK;
			marker.beginMember(link);
			sb.append(publicModifier);
			sb.append(single ? singleLinkType : linksCollectionType);
			sb.append(link.getName());
			sb.append(single ? singleLinkConstructor : linksCollectionConstructor);
			// The peer's name goes in as a quoted string prepared for codegen; a unidirectional
			// link, or one without a peer, gets null.
			AgentLink peer = link.isBidirectional() ? link.getBidirectionalPeer() : null;
			sb.append(peer != null ? "\"" + ModelUtilities.prepareUserTextForCodegen(peer.getName()) + "\"" : nullLiteral);
			sb.append(linkConstructorEnd);
			// A link with receive code becomes an anonymous subclass overriding onReceive;
			// otherwise the declaration just ends.
			if (CodegenUtils.hasOnReceiveCode(link))
			{
				sb.append(anonymousClassOpen);
				sb.append(bodyIndent);
				sb.append(overrideAnnotation);
				sb.append(bodyIndent);
				sb.append(onReceiveHeader);
				// The user's on-receive code runs before the forwarding calls.
				if (link.getOnReceive() != null)
					marker.writeUserText(link, "On Receive", link.getOnReceive());
				// The link forwards its messages to the statecharts it names.
				for (StatechartReference sref : link.getStatechartRefs())
				{
					// A statechart reference counts only when it resolves and its entry point is
					// included; findStatechart searches this class and its superclasses, and a
					// chart not found is skipped.
					Statechart statechart = sref.isResolved() && !sref.getEntryPointElement().isExcludeFromBuild() ? findStatechart(aoc, sref.getEntryPointElement()) : null;
					if (statechart == null)
						continue;
					sb.append(innerBodyIndent);
					sb.append(statechart.getName());
					sb.append(receiveMessageCall);
				}
				sb.append(innerBlockClose);
				sb.append(memberAnonymousClassClose);
			}
			else
				sb.append(fieldEnd);
		}
		
		// The default link is written only when the own link would itself be written.
		AgentLink ownLink = CodegenUtils.getOwnAgentLink(aoc);
		if (ownLink != null && CodegenUtils.shouldEmitAgentLink(ownLink))
		{
			marker.beginInternalMember(true);
			sb.append(defaultLinkHeader);
			sb.append(bodyIndent);
			sb.append(returnKeyword);
			sb.append(ownLink.getName());
			sb.append(fieldEnd);
			sb.append(blockClose);
		}
	}
	
	/**
	 * A typed accessor per class that can own this one: the classes that embed it, directly or
	 * through the classes that do, and the targets of its container links.
	 */
	protected void writeOwnerAccessors(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		// Maps each owner class to the classes it is reached through; a null member stands for the
		// direct owner.
		Map<ActiveObjectClass, Set<ActiveObjectClass>> chains = CodegenUtils.getEmbeddingChains(aoc);
		for (Map.Entry<ActiveObjectClass, Set<ActiveObjectClass>> chain : chains.entrySet())
			writeOwnerAccessor(marker, chain.getKey(), chain.getValue());
		// A container link target already reached through an embedding chain gets no second
		// accessor; any other gets one that tests only the direct owner.
		for (ContainerLink link : CodegenUtils.getContainerLinkTargets(aoc))
		{
			ActiveObjectClass target = link.getAocReference().getClassElement();
			if (!chains.containsKey(target))
				writeOwnerAccessor(marker, target, Collections.<ActiveObjectClass>singleton(null));
		}
	}
	
	/**
	 * A null member of via stands for the direct owner; every other member is a class between
	 * the owner and this one, asked for the owner in turn.
	 */
	protected void writeOwnerAccessor(SourceMarkerWriter marker, ActiveObjectClass owner, Set<ActiveObjectClass> via)
	{
		StringBuffer sb = marker.sb;
		marker.beginInternalMember(false);
		sb.append(publicModifier);
		sb.append(owner.getName());
		sb.append(ownerAccessorPrefix);
		sb.append(owner.getName());
		sb.append(emptyParametersOpen);
		// Steps are tried in the set's iteration order; the first that finds the owner returns it.
		for (ActiveObjectClass step : via)
		{
			sb.append(bodyIndent);
			if (step == null)
			{
				sb.append(ownerLocal);
				sb.append(bodyIndent);
				sb.append(ownerTestPrefix);
				sb.append(owner.getName());
				sb.append(ownerTestMiddle);
				sb.append(owner.getName());
				sb.append(ownerTestSuffix);
				continue;
			}
			sb.append(step.getName());
			sb.append(viaLocalPrefix);
			sb.append(step.getName());
			sb.append(viaLocalMiddle);
			sb.append(step.getName());
			sb.append(viaLocalSuffix);
			sb.append(bodyIndent);
			sb.append(viaTestPrefix);
			sb.append(step.getName());
			sb.append(viaTestMiddle);
			sb.append(step.getName());
			sb.append(viaTestSuffix);
			sb.append(owner.getName());
			sb.append(viaLocalSuffix);
		}
		// The accessor gives null when the direct owner is not of that class and no intermediate
		// yields one.
		sb.append(bodyIndent);
		sb.append(returnNull);
		sb.append(blockClose);
	}
	
	/**
	 * System dynamics: the stocks, flows and auxiliaries of the class as fields, and their
	 * equations in dependency order in computeFormulas_xjal, where stocks take their initial values
	 * when initial is true. The variables cut out of algebraic loops go to computeAlgebraicLoop_xjal,
	 * which the engine repeats with computeFormulas_xjal until their values settle. Each stock has a
	 * derivative, set in computeDerivatives_xjal. An array is a HyperArray over its dimensions, and
	 * each slice of its equations a method whose parameters are the dimensions the slice covers
	 * whole; a dimension's elements are iterated by getIndices(). A macro call in a scalar equation
	 * becomes a copy of the macro's variables (see SystemDynamicsEquations). When the class
	 * autocreates data sets, each variable within its array limit has a data set named after it, an
	 * array one for each element, and a statement that records the variable's current value in it.
	 */
	protected void writeSystemDynamics(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		List<IStatus> messages = new ArrayList<IStatus>();
		// Builds the variables from the class; problems found on the way go into messages.
		SystemDynamicsEquations equations = new SystemDynamicsEquations(aoc, messages);
		// Without variables nothing of system dynamics is written, not even the compute methods,
		// and the messages are not logged.
		if (equations.variables.isEmpty())
			return;
		// Stock equations with flows of other dimensions leave their flows out and say so.
		for (IStatus message : messages)
			ErrorHandlingUtils.log(Activator.getDefault(), message.getSeverity(), aoc.getName() + ": " + message.getMessage());
		List<AbstractVariable> ordered = new ArrayList<AbstractVariable>();
		List<AbstractVariable> cyclic = new ArrayList<AbstractVariable>();
		// Splits the variables between ordered, written into computeFormulas_xjal, and cyclic,
		// written into computeAlgebraicLoop_xjal.
		new AlgebraicLoopReporter(messages).processAlgebraicLoops(equations.variables, ordered, cyclic, aoc.getName() + ": ");
		
		// Fields come in the order of the variables; the ones made inside a macro get no
		// description.
		for (AbstractVariable v : equations.variables)
		{
			if (v.isInternal())
				marker.beginInternalMember(false);
			else
				marker.beginMember(v.getOwner());
			writeVariableField(sb, v, v.getName());
		}
		// Only stocks (ExpressionVariable) get a derivative field, of the stock's own shape.
		for (AbstractVariable v : equations.variables)
			if (v instanceof ExpressionVariable)
			{
				marker.beginInternalMember(false);
				writeVariableField(sb, v, derivativeNamePrefix + v.getName() + derivativeNameSuffix);
			}
		if (aoc.isAutocreate())
			for (AbstractVariable v : equations.variables)
			{
				// A variable not made inside a macro must have a DynamicVariable owner; internal
				// ones have none and get no data set.
				DynamicVariable element = v.isInternal() ? null : (DynamicVariable) v.getOwner();
				// With the limit on, an array whose flattened size exceeds it gets no data set:
				// 200 elements against a limit of 100 are skipped, 50 are kept.
				if (element == null || element.isArray() && aoc.isLimitNumberOfArrayElements()
						&& CodegenUtils.getFlattenedSize(element) > aoc.getElementsLimitValue())
					continue;
				marker.beginInternalMember(false);
				StringBuffer record = new StringBuffer();
				if (element.isArray())
				{
					sb.append(dataSetArrayFieldPrefix).append(v.getName()).append(dataSetArrayOpen)
						.append(CodegenUtils.getFlattenedSize(element)).append(dataSetArrayClose);
					sb.append(memberIndent).append(dataSetArrayFillOpen).append(v.getName())
						.append(dataSetArrayFillMiddle).append(v.getName()).append(dataSetArrayFillClose);
					// appendDimensionLoops writes the loops into record and returns ", A, B";
					// dropping the first separator leaves "A, B" for the getPosOf and get calls.
					String coordinates = appendDimensionLoops(record, v.getDimensions()).substring(argumentSeparator.length());
					record.append(dataSetRecordPrefix).append(v.getName()).append(indexOpen).append(v.getName()).append(positionCall)
						.append(coordinates).append(callClose).append(indexClose).append(dataSetRecordCall)
						.append(v.getName()).append(getCallOpen).append(coordinates).append(callClose).append(constructorEnd);
				}
				else
				{
					sb.append(dataSetFieldPrefix).append(v.getName()).append(dataSetConstructor);
					record.append(dataSetRecordPrefix).append(v.getName()).append(dataSetRecordCall).append(v.getName()).append(constructorEnd);
				}
				// writePresentation passes these statements on for recording.
				marker.dataSetRecords.add(record.toString());
			}
		
		// Each slice becomes a double method returning its own expression.
		for (AbstractVariable v : equations.variables)
			if (v.getSliceDefinitions() != null)
				for (SliceDefinition slice : v.getSliceDefinitions())
				{
					marker.beginInternalMember(false);
					sb.append(doubleFieldPrefix);
					sb.append(slice.getName());
					// Only slice items that are whole dimension references become parameters, each
					// an int named by its reference's class name; a slice with none takes no
					// parameters.
					List<DimensionReference> whole = CodegenUtils.dimensionReferencesOnly(slice.getSliceItemReferences());
					if (whole.isEmpty())
						sb.append(emptyParametersOpen);
					else
					{
						sb.append(argumentsOpen);
						for (int i = 0; i < whole.size(); i++)
							sb.append(i > 0 ? argumentSeparator : "").append(intParameterPrefix).append(whole.get(i).getClassName());
						sb.append(argumentsClose);
					}
					sb.append(bodyIndent);
					sb.append(returnKeyword);
					// The slice's owner is the custom expression that holds its text.
					writeEquationText(marker, equations, v, ((CustomExpression) slice.getOwner()).getExpression(), equationMarkerName(v));
					sb.append(fieldEnd);
					sb.append(blockClose);
				}
		
		// Formulas in dependency order; stock initial values and constants under the initial
		// guard.
		marker.beginInternalMember(true);
		sb.append(formulasHeader);
		for (AbstractVariable v : ordered)
			writeEquation(marker, equations, v);
		sb.append(blockClose);
		// Written only when some variables form algebraic loops.
		if (!cyclic.isEmpty())
		{
			marker.beginInternalMember(true);
			sb.append(algebraicLoopHeader);
			for (AbstractVariable v : cyclic)
				writeEquation(marker, equations, v);
			sb.append(blockClose);
		}
		
		// Each stock's derivative is its equation, array stocks slice by slice and without an
		// initial guard.
		marker.beginInternalMember(true);
		sb.append(derivativesHeader);
		for (AbstractVariable v : equations.variables)
		{
			if (!(v instanceof ExpressionVariable))
				continue;
			String derivative = derivativeNamePrefix + v.getName() + derivativeNameSuffix;
			if (v.isArray())
				for (SliceDefinition slice : v.getSliceDefinitions())
					writeSliceAssignment(sb, v, derivative, slice, "");
			else
			{
				// A scalar stock s: _s_derivative_xjal = <equation>;.
				sb.append(bodyIndent);
				sb.append(derivative);
				sb.append(assignment);
				writeEquationText(marker, equations, v, v.getDefaultValue(), equationMarkerName(v));
				sb.append(fieldEnd);
			}
		}
		sb.append(blockClose);
	}
	
	/** A double, or a HyperArray over the variable's dimensions. */
	private void writeVariableField(StringBuffer sb, AbstractVariable v, String name)
	{
		if (!v.isArray())
		{
			sb.append(doubleFieldPrefix).append(name).append(fieldEnd);
			return;
		}
		// Dimension names are comma separated, as in HyperArray( A, B ).
		sb.append(hyperArrayFieldPrefix).append(name).append(hyperArrayConstructorOpen);
		for (int i = 0; i < v.getDimensions().size(); i++)
			sb.append(i > 0 ? argumentSeparator : "").append(v.getDimensions().get(i).getName());
		sb.append(constructorEnd);
	}
	
	/**
	 * One variable's part of computeFormulas_xjal: a stock's initial value and a constant's value
	 * are set only when initial is true, an array's elements slice by slice.
	 */
	private void writeEquation(SourceMarkerWriter marker, SystemDynamicsEquations equations, AbstractVariable v)
	{
		StringBuffer sb = marker.sb;
		boolean stock = v instanceof ExpressionVariable;
		// A variable that is not a stock is cast to FormulaVariable; a constant formula, like a
		// stock's initial value, is computed only when initial is true.
		boolean once = stock || ((FormulaVariable) v).isConstant();
		// An array stock's initial value is one expression for every element: if ( initial ) for (
		// int A : A.getIndices() ) s.set( expr, A );.
		if (stock && v.isArray())
		{
			// one initial value for every element
			sb.append(bodyIndent);
			sb.append(initialGuard);
			String elements = appendDimensionLoops(sb, v.getDimensions());
			sb.append(v.getName());
			sb.append(setCallOpen);
			writeEquationText(marker, equations, v, ((ExpressionVariable) v).getExpression(), ((ExpressionVariable) v).getInitialValueLabel());
			sb.append(elements);
			sb.append(constructorEnd);
		}
		else if (v.isArray())
		{
			// A formula array is assigned slice by slice, with the guard only for a constant.
			for (SliceDefinition slice : v.getSliceDefinitions())
				writeSliceAssignment(sb, v, v.getName(), slice, once ? initialGuard : "");
		}
		else
		{
			// Scalar cases: if ( initial ) s = init; for a stock, x = formula; for a non-constant
			// formula.
			sb.append(bodyIndent);
			if (once)
				sb.append(initialGuard);
			sb.append(v.getName());
			sb.append(assignment);
			if (stock)
				writeEquationText(marker, equations, v, ((ExpressionVariable) v).getExpression(), ((ExpressionVariable) v).getInitialValueLabel());
			else
				writeEquationText(marker, equations, v, v.getDefaultValue(), equationMarkerName(v));
			sb.append(fieldEnd);
		}
	}
	
	/**
	 * A loop over the indices of each dimension, each named after its dimension; returns their
	 * names, each after an argument separator.
	 */
	private String appendDimensionLoops(StringBuffer sb, List<Dimension> dimensions)
	{
		StringBuilder names = new StringBuilder();
		for (Dimension dim : dimensions)
		{
			// Loops are nested in the order of the dimensions, each header directly followed by
			// the next.
			sb.append(loopPrefix).append(dim.getName()).append(loopMiddle).append(dim.getName()).append(loopSuffix);
			names.append(argumentSeparator).append(dim.getName());
		}
		return names.toString();
	}
	
	/**
	 * target.set( slice( dims ), coordinates ); inside a loop over each dimension of the variable
	 * that the slice covers whole.
	 */
	private void writeSliceAssignment(StringBuffer sb, AbstractVariable v, String target, SliceDefinition slice, String guard)
	{
		sb.append(bodyIndent);
		sb.append(guard);
		StringBuilder whole = new StringBuilder();
		// Loops run only over the variable's dimensions the slice references; their loop variables
		// are the slice method's arguments, and the slice's item names follow as the set
		// coordinates.
		for (Dimension dim : v.getDimensions())
			if (CodegenUtils.referencesDimension(slice.getSliceItemReferences(), dim))
			{
				sb.append(loopPrefix).append(dim.getName()).append(loopMiddle).append(dim.getName()).append(loopSuffix);
				whole.append(argumentSeparator).append(dim.getName());
			}
		sb.append(target);
		sb.append(setCallOpen);
		sb.append(slice.getName());
		// With no whole dimension the call is s(); with A it is s( A ), giving for example x.set(
		// s( A ), ... );.
		sb.append(whole.length() == 0 ? noArguments : callOpen + whole.substring(argumentSeparator.length()) + callClose);
		for (String item : slice.getItemNames())
			sb.append(argumentSeparator).append(item);
		sb.append(constructorEnd);
	}
	
	/**
	 * The equation in Java, inside a marker when the user wrote it: not for a macro's variables or
	 * a classic stock's sum of flows.
	 */
	private void writeEquationText(SourceMarkerWriter marker, SystemDynamicsEquations equations, AbstractVariable v, String text, String markerName)
	{
		// toJava converts the equation text; the result is marked only when the user wrote it.
		String java = equations.toJava(text);
		if (v.isInternal() || markerName == null)
			marker.sb.append(java);
		else
			marker.writeUserText(v.getOwner(), markerName, java);
	}
	
	/** The marker of an equation the user wrote, or null for one made from the model. */
	private static String equationMarkerName(AbstractVariable v)
	{
		// Variables made inside a macro have no marker name.
		if (v.isInternal())
			return null;
		if (v instanceof ExpressionVariable)
			return ((StockVariable) v.getOwner()).getEquationStyle() == EquationStyleEnum.classic ? null : "Equation";
		// A formula is marked as its Value when constant, else as its Formula.
		return ((FormulaVariable) v).isConstant() ? "Value" : "Formula";
	}
	
	/**
	 * A statechart is a field sized by the most transitions a state can have armed at once. Each
	 * included state, branch and final state gets a constant, and each transition a field of its
	 * trigger's kind. The engine calls back to enter and exit a state, to evaluate the triggers,
	 * to fire a transition (the source and the states it leaves are exited, its action runs, the
	 * states it reaches are entered) and to start the charts at their entry pointers.
	 */
	protected void writeStatecharts(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		StringBuffer sb = marker.sb;
		// No statechart members or callbacks are written when the class has no included
		// statechart.
		List<Statechart> statecharts = getStatecharts(aoc);
		if (statecharts.isEmpty())
			return;
		// Insertion order fixes the constants: numbering runs 0, 1, 2 across all charts of the
		// class, so a second chart's first state continues the count. The roots are never nodes.
		Map<BaseState, Statechart> nodes = new LinkedHashMap<BaseState, Statechart>();
		List<Transition> candidates = new ArrayList<Transition>();
		List<StatesOnPath> paths = new ArrayList<StatesOnPath>();
		for (Statechart statechart : statecharts)
		{
			marker.beginMember(statechart);
			sb.append(publicModifier);
			sb.append(statechartType);
			sb.append(statechart.getName());
			sb.append(statechartConstructor);
			// The most transitions a state can have armed at once sizes the chart.
			sb.append(StateChartPaths.getMaxTransitionCount(statechart));
			sb.append(callEnd);
			// The root and its included states in pre-order; then the branches, final states and
			// transitions they hold.
			List<State> levels = new ArrayList<State>();
			levels.add(statechart.getRoot());
			// Included descendants in pre-order become nodes; the root stays only in levels, for
			// scanning its children.
			for (Iterator<State> it = StateChartPaths.iterateDescendantStates(statechart.getRoot()); it.hasNext();)
			{
				State state = it.next();
				levels.add(state);
				nodes.put(state, statechart);
			}
			for (State level : levels)
				for (AbstractStateChartElement element : level.getChildElements())
				{
					if (element.isExcludeFromBuild())
						continue;
					// Branches and final states are nodes; transitions stay candidates until every
					// chart's nodes are known.
					if (element instanceof Branch || element instanceof FinalState)
						nodes.put((BaseState) element, statechart);
					else if (element instanceof Transition)
						candidates.add((Transition) element);
				}
			// Paths from each chart's root, used by writeExitState.
			paths.addAll(StateChartPaths.getStatesOnPaths(statechart.getRoot()));
		}
		// A transition joins two included nodes.
		List<Transition> transitions = new ArrayList<Transition>();
		// A transition with an end that is not a node gets no field and no code.
		for (Transition transition : candidates)
			if (nodes.containsKey(transition.getSource()) && nodes.containsKey(transition.getTarget()))
				transitions.add(transition);
		
		// One blank line, then the constants on consecutive lines.
		sb.append(memberGap);
		int index = 0;
		for (BaseState node : nodes.keySet())
		{
			sb.append(memberIndent);
			sb.append(stateConstantPrefix);
			sb.append(node.getName());
			sb.append(assignment);
			sb.append(index++);
			sb.append(fieldEnd);
		}
		for (Transition transition : transitions)
		{
			// A field per transition, e.g. public TransitionTimeout t1 = new TransitionTimeout(
			// this );.
			String type = getTransitionType(transition);
			marker.beginMember(transition);
			sb.append(publicModifier);
			sb.append(type);
			sb.append(space);
			sb.append(transition.getName());
			sb.append(assignNew);
			sb.append(type);
			sb.append(thisConstructorSuffix);
		}
		
		// The callbacks follow in this order: enterState, exitState, the trigger methods,
		// executeActionOf and startStatecharts_xjal.
		writeEnterState(marker, nodes, transitions);
		writeExitState(marker, nodes, transitions, paths);
		writeTriggers(marker, transitions);
		
		marker.beginInternalMember(true);
		sb.append(executeActionHeader);
		for (Transition transition : transitions)
		{
			sb.append(bodyIndent);
			sb.append(transitionTestPrefix);
			sb.append(transition.getName());
			sb.append(argumentsClose);
			// A branch source is not exited; any other source is exited with _source true.
			if (!(transition.getSource() instanceof Branch))
				appendStateCall(sb, innerBodyIndent, exitStatePrefix, (BaseState) transition.getSource(), trueArgumentEnd);
			// The states the transition leaves are exited, then the action runs, then the states
			// on the way are entered, and finally the target with _destination true.
			for (State state : StateChartPaths.getExitedStates(transition))
				appendStateCall(sb, innerBodyIndent, exitStatePrefix, state, falseArgumentEnd);
			if (transition.getAction() != null)
				marker.writeUserText(transition, "Action", transition.getAction());
			for (State state : StateChartPaths.getEnteredStates(transition))
				appendStateCall(sb, innerBodyIndent, enterStatePrefix, state, falseArgumentEnd);
			appendStateCall(sb, innerBodyIndent, enterStatePrefix, (BaseState) transition.getTarget(), trueArgumentEnd);
			sb.append(innerBodyIndent);
			// Each transition's block returns, so one call fires one transition; any other goes to
			// super.
			sb.append(returnStatement);
			sb.append(innerBlockClose);
		}
		sb.append(bodyIndent);
		sb.append(superExecuteAction);
		sb.append(blockClose);
		
		// Each chart starts in the state its entry pointer names, entering that state's parents first.
		marker.beginInternalMember(true);
		sb.append(startStatechartsHeader);
		sb.append(bodyIndent);
		sb.append(superStartStatecharts);
		for (Statechart statechart : statecharts)
		{
			// A chart with no included initial pointer to a node is not started.
			BaseState initial = getInitialState(statechart.getRoot(), nodes);
			if (initial == null)
				continue;
			// Ancestors from the root are entered with _destination false, so a composite among
			// them does not descend; the initial state is entered as destination.
			for (State state : StateChartPaths.getAncestorsFromRoot(initial))
				appendStateCall(sb, bodyIndent, enterStatePrefix, state, falseArgumentEnd);
			appendStateCall(sb, bodyIndent, enterStatePrefix, initial, trueArgumentEnd);
		}
		sb.append(blockClose);
	}
	
	/**
	 * Entering a simple or final state makes it the chart's active state; a composite state
	 * entered as the destination goes on into its initial state. A state arms its outgoing
	 * transitions. A branch fires the first exit whose condition holds, else its default exit.
	 */
	protected void writeEnterState(SourceMarkerWriter marker, Map<BaseState, Statechart> nodes, List<Transition> transitions)
	{
		StringBuffer sb = marker.sb;
		marker.beginInternalMember(true);
		sb.append(enterStateHeader);
		sb.append(bodyIndent);
		sb.append(stateSwitchOpen);
		// Each node gets a case, in constant order; every case ends with return, so one call
		// handles one state.
		for (Map.Entry<BaseState, Statechart> node : nodes.entrySet())
		{
			BaseState state = node.getKey();
			sb.append(innerBodyIndent);
			sb.append(casePrefix);
			sb.append(state.getName());
			sb.append(caseSuffix);
			if (state instanceof Branch)
			{
				Transition defaultExit = null;
				// Conditions are tested in transition order and the first that holds fires its
				// exit. Only the first default exit is kept; with no condition holding and no
				// default exit the case just returns.
				for (Transition exit : getOutgoingTransitions(state, transitions))
				{
					if (exit.isDefaultExit())
					{
						if (defaultExit == null)
							defaultExit = exit;
						continue;
					}
					sb.append(caseBodyIndent);
					sb.append(ifOpen);
					// A branch exit's trigger text is its condition.
					marker.writeUserText(exit, "Condition", exit.getTrigger());
					sb.append(argumentsClose);
					sb.append(caseInnerIndent);
					sb.append(executeActionPrefix);
					sb.append(exit.getName());
					sb.append(callEnd);
					sb.append(caseInnerIndent);
					sb.append(returnStatement);
					sb.append(caseBlockClose);
				}
				if (defaultExit != null)
				{
					sb.append(caseBodyIndent);
					sb.append(executeActionPrefix);
					sb.append(defaultExit.getName());
					sb.append(callEnd);
				}
			}
			else
			{
				// composite is false for any node that is not a State.
				boolean composite = state instanceof State && StateChartUtilities.isComposite((State) state);
				if (!composite)
				{
					sb.append(caseBodyIndent);
					sb.append(node.getValue().getName());
					sb.append(setActiveStatePrefix);
					sb.append(state.getName());
					sb.append(callEnd);
				}
				// The entry action runs after a non-composite state is made active and before its
				// outgoing transitions are started.
				if (state instanceof State && ((State) state).getEntryAction() != null)
					marker.writeUserText(state, "Entry Action", ((State) state).getEntryAction());
				if (state instanceof FinalState && ((FinalState) state).getAction() != null)
					marker.writeUserText(state, "Action", ((FinalState) state).getAction());
				// Arming: each outgoing transition is started.
				for (Transition transition : getOutgoingTransitions(state, transitions))
				{
					sb.append(caseBodyIndent);
					sb.append(transition.getName());
					sb.append(startCall);
				}
				// A composite entered as destination enters its initial state as destination too,
				// so entry goes down until a non-composite state.
				if (composite)
				{
					sb.append(caseBodyIndent);
					sb.append(destinationTest);
					BaseState initial = getInitialState((State) state, nodes);
					if (initial != null)
						appendStateCall(sb, caseBodyIndent, enterStatePrefix, initial, trueArgumentEnd);
				}
			}
			sb.append(caseBodyIndent);
			sb.append(returnStatement);
		}
		sb.append(innerBodyIndent);
		sb.append(defaultCase);
		sb.append(caseBodyIndent);
		sb.append(superEnterState);
		sb.append(innerBlockClose);
		sb.append(blockClose);
	}
	
	/**
	 * Exiting a state disarms its outgoing transitions and runs its exit action. A composite state
	 * exited as the source of a transition first exits its active simple state and the
	 * composites between them, innermost first.
	 */
	protected void writeExitState(SourceMarkerWriter marker, Map<BaseState, Statechart> nodes, List<Transition> transitions, List<StatesOnPath> paths)
	{
		StringBuffer sb = marker.sb;
		marker.beginInternalMember(true);
		sb.append(exitStateHeader);
		sb.append(bodyIndent);
		sb.append(stateSwitchOpen);
		for (Map.Entry<BaseState, Statechart> node : nodes.entrySet())
		{
			// Only State nodes get an exit case; other nodes fall to super.exitState.
			if (!(node.getKey() instanceof State))
				continue;
			State state = (State) node.getKey();
			sb.append(innerBodyIndent);
			sb.append(casePrefix);
			sb.append(state.getName());
			sb.append(caseSuffix);
			// For each path that contains the state, the states below it in the path are exited
			// innermost first, after the active leaf.
			for (StatesOnPath path : paths)
			{
				// depth is the state's position in the path; a path without it is skipped.
				int depth = path.getPath().indexOf(state);
				if (depth < 0)
					continue;
				// A copy of the part after the state, reversed so the innermost comes first.
				List<State> between = new ArrayList<State>(path.getPath().subList(depth + 1, path.getPath().size()));
				Collections.reverse(between);
				// One test per state of the path's states, compared with the chart's active simple
				// state.
				for (State leaf : path.getStates())
				{
					sb.append(caseBodyIndent);
					sb.append(sourceTestPrefix);
					sb.append(node.getValue().getName());
					sb.append(activeStateTest);
					sb.append(leaf.getName());
					sb.append(inlineBlockOpen);
					appendStateCall(sb, "", exitStatePrefix, leaf, falseArgumentEnd);
					for (State composite : between)
						appendStateCall(sb, space, exitStatePrefix, composite, falseArgumentEnd);
					sb.append(inlineBlockClose);
				}
			}
			// Then the state's own outgoing transitions are disarmed.
			for (Transition transition : getOutgoingTransitions(state, transitions))
			{
				sb.append(caseBodyIndent);
				sb.append(transition.getName());
				sb.append(cancelCall);
			}
			// The exit action runs last, after the inner states have exited and the transitions
			// are cancelled.
			if (state.getExitAction() != null)
				marker.writeUserText(state, "Exit Action", state.getExitAction());
			sb.append(caseBodyIndent);
			sb.append(returnStatement);
		}
		sb.append(innerBodyIndent);
		sb.append(defaultCase);
		sb.append(caseBodyIndent);
		sb.append(superExitState);
		sb.append(innerBlockClose);
		sb.append(blockClose);
	}
	
	/**
	 * One method per trigger kind in use, answering for its transitions: the timeout, the rate,
	 * the condition, or whether a message fits. Branch exits have no trigger to evaluate.
	 */
	protected void writeTriggers(SourceMarkerWriter marker, List<Transition> transitions)
	{
		StringBuffer sb = marker.sb;
		// One method per kind in the enum's order, each inside a block that is dropped when no
		// included transition has that kind.
		for (TransitionTriggerTypeEnum kind : TransitionTriggerTypeEnum.values())
		{
			marker.startBlock();
			marker.beginInternalMember(true);
			// Any kind other than timeout, rate and condition gets the message method.
			sb.append(kind == TransitionTriggerTypeEnum.timeout ? timeoutHeader : kind == TransitionTriggerTypeEnum.rate ? rateHeader
					: kind == TransitionTriggerTypeEnum.condition ? conditionHeader : messageHeader);
			for (Transition transition : transitions)
			{
				// Branch exits are evaluated in enterState, not here.
				if (transition.getSource() instanceof Branch || transition.getTriggerType() != kind)
					continue;
				marker.markContent();
				sb.append(bodyIndent);
				sb.append(transitionTestPrefix);
				sb.append(transition.getName());
				if (kind == TransitionTriggerTypeEnum.message)
				{
					sb.append(messageTypeTest);
					// A message transition without a message type accepts any Object.
					sb.append(transition.getMessageType() != null ? transition.getMessageType() : defaultMessageType);
					// A blank trigger adds no condition, so only the type test decides.
					if (transition.getTrigger() != null && transition.getTrigger().trim().length() > 0)
					{
						sb.append(conditionJoin);
						marker.writeUserText(transition, "Message", transition.getTrigger());
					}
				}
				else
				{
					// Gives if ( _t == t1 ) return <trigger>;, the trigger text being the timeout,
					// rate or condition expression.
					sb.append(transitionReturnMiddle);
					marker.writeUserText(transition, kind == TransitionTriggerTypeEnum.timeout ? "Timeout" : kind == TransitionTriggerTypeEnum.rate ? "Rate" : "Condition",
							transition.getTrigger());
				}
				sb.append(fieldEnd);
			}
			sb.append(bodyIndent);
			sb.append(kind == TransitionTriggerTypeEnum.timeout ? superTimeout : kind == TransitionTriggerTypeEnum.rate ? superRate
					: kind == TransitionTriggerTypeEnum.condition ? superCondition : superMessage);
			sb.append(blockClose);
			// Drops the whole method, with its blank line and annotations, when no transition used
			// it.
			marker.endBlock();
		}
	}
	
	/**
	 * E.g. enterState( Idle, true ); after the given indent.
	 */
	private void appendStateCall(StringBuffer sb, String indent, String call, BaseState state, String end)
	{
		sb.append(indent);
		sb.append(call);
		sb.append(state.getName());
		sb.append(end);
	}
	
	/** The engine class of a transition: a branch exit's, or its trigger kind's. */
	private String getTransitionType(Transition transition)
	{
		// A branch's exits are plain transitions whatever their trigger; timeout and any kind not
		// listed become TransitionTimeout.
		if (transition.getSource() instanceof Branch)
			return branchExitType;
		switch (transition.getTriggerType()) {
			case rate: return rateTransitionType;
			case condition: return conditionTransitionType;
			case message: return messageTransitionType;
			default: return timeoutTransitionType;
		}
	}
	
	private static List<Transition> getOutgoingTransitions(BaseState state, List<Transition> transitions)
	{
		// Sources are compared by identity.
		List<Transition> outgoing = new ArrayList<Transition>();
		for (Transition transition : transitions)
			if (transition.getSource() == state)
				outgoing.add(transition);
		return outgoing;
	}
	
	/** The included state the state's (or root's) included initial pointer names, or null. */
	private static BaseState getInitialState(State state, Map<BaseState, Statechart> nodes)
	{
		// The first included initial pointer whose target is a node wins; a pointer to a state
		// that is not a node is passed over.
		for (AbstractStateChartElement element : state.getChildElements())
			if (element instanceof InitialStatePointer && !element.isExcludeFromBuild() && nodes.containsKey(((InitialStatePointer) element).getTarget()))
				return ((InitialStatePointer) element).getTarget();
		return null;
	}
	
	private static List<Statechart> getStatecharts(ActiveObjectClass aoc)
	{
		// The included statecharts among the class's children, in order.
		List<Statechart> statecharts = new ArrayList<Statechart>();
		for (Object child : aoc.getChildren())
			if (child instanceof Statechart && !((Statechart) child).isExcludeFromBuild())
				statecharts.add((Statechart) child);
		return statecharts;
	}
	
	/** The included statechart of the class, or of a superclass, that has the element at its top level. */
	private static Statechart findStatechart(ActiveObjectClass aoc, AbstractStateChartElement element)
	{
		// This class is searched first, then each superclass; only the top-level elements of each
		// chart's root are checked.
		for (ActiveObjectClass c = aoc; c != null; c = ModelUtilities.getSuperClass(c))
			for (Statechart statechart : getStatecharts(c))
				if (statechart.getRoot().getChildElements().contains(element))
					return statechart;
		return null;
	}
	
	/**
	 * The presentation of the class: its shapes, controls and charts, written by a
	 * PresentationGenerator with this generator's line separator and source manager, then the
	 * recording of its data sets: the autocreated ones and its charts' value series.
	 */
	protected void writePresentation(SourceMarkerWriter marker, ActiveObjectClass aoc)
	{
		// Made once and reused by later calls; the source manager is set again on every call.
		if (presentationGenerator == null)
			presentationGenerator = PresentationGenerator.withLineSeparator(lineSeparator);
		presentationGenerator.setSourceManager(sourceManager);
		// Passes the data-set records and the class's recurrence code, so the recording runs at
		// the class's interval.
		presentationGenerator.generate(aoc, marker.sb, marker.markers, marker.flags, marker.dataSetRecords, aoc, aoc.getRecurrenceCode());
	}
	
	/**
	 * The run configuration: code that makes the descriptors of the class's variables, stocks and
	 * flows, and the dotted paths of the embedded objects its connectors reach.
	 */
	protected void writeRunConfig(SourceMarkerWriter marker, ActiveObjectClass aoc, ModelRunConfig runConfig)
	{
		StringBuffer sb = marker.sb;
		// Written only when the run configuration has descriptors; the causal diagram goes into
		// the same method after them.
		if (!runConfig.getDescriptors().isEmpty())
		{
			marker.beginInternalMember(true);
			sb.append(descriptorsHeader);
			for (ModelElementDescriptor descriptor : runConfig.getDescriptors())
			{
				sb.append(bodyIndent);
				sb.append(descriptorAddPrefix);
				// The descriptor's simple class name names the engine class built, e.g. list.add(
				// new com.xj.miremex.engine.elements.FlowDescriptor( ... ) );.
				sb.append(descriptor.getClass().getSimpleName());
				sb.append(argumentsOpen);
				appendDescriptorArguments(sb, descriptor);
				sb.append(descriptorAddSuffix);
			}
			appendCausalDiagram(sb, aoc);
			sb.append(blockClose);
		}
		if (!runConfig.getEmbeddedPaths().isEmpty())
		{
			// The dotted full names of the embedded paths, as a String array literal.
			String[] paths = new String[runConfig.getEmbeddedPaths().size()];
			for (int i = 0; i < paths.length; i++)
				paths[i] = runConfig.getEmbeddedPaths().get(i).getFullName();
			marker.beginInternalMember(true);
			sb.append(embeddedPathsHeader);
			sb.append(bodyIndent);
			sb.append(stringArrayOpen);
			sb.append(CodegenUtils.toStringArrayLiteral(paths));
			sb.append(arrayClose);
			sb.append(blockClose);
		}
	}
	
	/**
	 * The causal links, with the arc or line they are drawn as between the elements they join (at
	 * the valve of a flow), and the causal loops with their type.
	 */
	protected void appendCausalDiagram(StringBuffer sb, ActiveObjectClass aoc)
	{
		// the flows drawn at run time, as VariableDescriptorFactory describes them
		Map<Flow, FlowGeometry> flowGeometries = new HashMap<Flow, FlowGeometry>();
		// Only included flows shown at run time go into the map given to computeLinkGeometry.
		for (Flow flow : aoc.getFlows())
			if (!flow.isExcludeFromBuild() && flow.isShowAtRuntime())
				flowGeometries.put(flow, CodegenUtils.computeFlowGeometry(flow));
		for (Link link : aoc.getLinks())
		{
			if (link.isExcludeFromBuild())
				continue;
			LinkArcGeometry geometry = new LinkArcGeometry();
			// A curved arc is tried first; when that call returns false the geometry is computed
			// again as a straight line, and curved records which one was kept.
			boolean curved = CodegenUtils.computeLinkGeometry(link, flowGeometries, geometry, true);
			if (!curved)
				CodegenUtils.computeLinkGeometry(link, flowGeometries, geometry, false);
			sb.append(bodyIndent);
			sb.append(descriptorAddPrefix);
			sb.append(linkDescriptorClass);
			sb.append(argumentsOpen);
			// Arguments: source and target names (null when not model elements), curved, six
			// doubles, then the polarity.
			sb.append(toStringLiteral(nameOf(link.getSource()))).append(argumentSeparator);
			sb.append(toStringLiteral(nameOf(link.getTarget()))).append(argumentSeparator);
			sb.append(curved).append(argumentSeparator);
			// appendDoubles ends each value with a separator, so the polarity follows directly.
			appendDoubles(sb, geometry.x, geometry.y, geometry.width, geometry.height, geometry.startAngle, geometry.angleExtent);
			sb.append(CodegenUtils.getPolarityLiteral(link));
			sb.append(descriptorAddSuffix);
		}
		// Causal loops: name, x and y, then the loop type.
		for (Object child : aoc.getChildren())
		{
			if (!(child instanceof CausalLoop) || ((CausalLoop) child).isExcludeFromBuild())
				continue;
			CausalLoop loop = (CausalLoop) child;
			sb.append(bodyIndent);
			sb.append(descriptorAddPrefix);
			sb.append(causalLoopDescriptorClass);
			sb.append(argumentsOpen);
			sb.append(toStringLiteral(loop.getName())).append(argumentSeparator);
			appendDoubles(sb, loop.getX(), loop.getY());
			sb.append(CodegenUtils.getLoopTypeLiteral(loop));
			sb.append(descriptorAddSuffix);
		}
	}
	
	private static String nameOf(IConnectable element)
	{
		// A connectable that is not a model element has no name and is written as null.
		return element instanceof AbstractModelElement ? ((AbstractModelElement) element).getName() : null;
	}
	
	/**
	 * The constructor arguments of the descriptor, in the order its constructor takes them.
	 */
	protected void appendDescriptorArguments(StringBuffer sb, ModelElementDescriptor d)
	{
		// Name, description, public flag, then coordinates by kind, label position and flags; aux,
		// stock and flow descriptors add color, formula and the incoming and outgoing names.
		sb.append(toStringLiteral(d.getName())).append(argumentSeparator);
		sb.append(toStringLiteral(d.getDescription())).append(argumentSeparator);
		sb.append(d.isPublicFlag()).append(argumentSeparator);
		// Set only for descriptors that carry a color; it is the element class passed to
		// toColorLiteral with the color.
		Class<? extends AbstractModelElement> colorOwner = null;
		if (d instanceof CollectionDescriptor)
			appendDoubles(sb, ((CollectionDescriptor) d).getX(), ((CollectionDescriptor) d).getY());
		else if (d instanceof PlainVariableDescriptor)
			appendDoubles(sb, ((PlainVariableDescriptor) d).getX(), ((PlainVariableDescriptor) d).getY());
		else if (d instanceof AuxVariableDescriptor)
		{
			appendDoubles(sb, ((AuxVariableDescriptor) d).getX(), ((AuxVariableDescriptor) d).getY());
			colorOwner = AuxVariable.class;
		}
		else if (d instanceof StockVariableDescriptor)
		{
			StockVariableDescriptor stock = (StockVariableDescriptor) d;
			appendDoubles(sb, stock.getX(), stock.getY(), stock.getWidth(), stock.getHeight());
			colorOwner = StockVariable.class;
		}
		else if (d instanceof FlowDescriptor)
		{
			FlowDescriptor flow = (FlowDescriptor) d;
			// A flow's points: all x values, then all y values, each as a double array with
			// trailing commas, then the valve's position and angle.
			sb.append(doubleArrayOpen);
			for (double x : flow.getXs())
				sb.append(CodegenUtils.toDoubleLiteral(x)).append(argumentSeparator);
			sb.append(arrayEnd).append(argumentSeparator).append(doubleArrayOpen);
			for (double y : flow.getYs())
				sb.append(CodegenUtils.toDoubleLiteral(y)).append(argumentSeparator);
			sb.append(arrayEnd).append(argumentSeparator);
			appendDoubles(sb, flow.getValveX(), flow.getValveY(), flow.getValveAngle());
			colorOwner = Flow.class;
		}
		appendDoubles(sb, d.getLabelX(), d.getLabelY());
		sb.append(d.getFlags());
		// Collection, plain variable and any other descriptors end at the flags.
		if (colorOwner == null)
			return;
		Color color = d.getColor();
		sb.append(argumentSeparator);
		// A null color is written as null.
		sb.append(color != null ? CodegenUtils.toColorLiteral(colorOwner, "Color", color.getRGB()) : nullLiteral);
		sb.append(argumentSeparator);
		sb.append(toStringLiteral(d.getFormula()));
		sb.append(argumentSeparator);
		appendStrings(sb, d.getIncomingVariableNames());
		sb.append(argumentSeparator);
		appendStrings(sb, d.getOutgoingVariableNames());
	}
	
	private void appendDoubles(StringBuffer sb, double... values)
	{
		// Each value is followed by a separator, leaving the text ready for the next argument.
		for (double value : values)
			sb.append(CodegenUtils.toDoubleLiteral(value)).append(argumentSeparator);
	}
	
	private void appendStrings(StringBuffer sb, String[] values)
	{
		// A null name array is written as null, otherwise as new String[] { ... }.
		if (values == null)
		{
			sb.append(nullLiteral);
			return;
		}
		sb.append(newArrayPrefix).append(stringType).append(arrayOpen);
		sb.append(CodegenUtils.toStringArrayLiteral(values));
		sb.append(arrayEnd);
	}
	
	private String toStringLiteral(String text)
	{
		// Text goes inside quotes after prepareUserTextForCodegen; null stays the null literal.
		return text == null ? nullLiteral : "\"" + ModelUtilities.prepareUserTextForCodegen(text) + "\"";
	}
	
	/** The class of a primitive type's values, such as Double for double; other types as they are. */
	private static String boxedTypeName(String type)
	{
		// A null type falls back to Object.
		if (type == null)
			return "Object";
		// Surrounding blanks are trimmed first, so " int " gives Integer; any other type comes
		// back trimmed.
		switch (type.trim()) {
			case "int": return "Integer";
			case "char": return "Character";
			case "boolean": return "Boolean";
			case "byte": return "Byte";
			case "short": return "Short";
			case "long": return "Long";
			case "float": return "Float";
			case "double": return "Double";
			default: return type.trim();
		}
	}
}
