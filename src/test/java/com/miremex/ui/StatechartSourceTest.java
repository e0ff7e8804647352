/*
 * Checks the agent-class source written for a statechart and an action chart held by one agent
 * class. buildStatechart wires states, a branch, a final state, initial pointers and transitions
 * of each trigger kind. The first test then generates through the GeneratedSources rule, and the
 * second calls ActiveObjectGenerator directly. Assertions match exact generated fragments: state
 * constants, transition fields, trigger evaluation, entry and exit code, and branch dispatch.
 * Marker spans are read back from main's Java resource after generation.
 */
package com.miremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xj.miremex.codegen.markup.ISourceMarker;
import com.xj.miremex.objectmodel.elements.ActiveObjectClass;
import com.xj.miremex.objectmodel.elements.Model;
import com.xj.miremex.objectmodel.elements.graphical.AgentLink;
import com.xj.miremex.objectmodel.elements.graphical.AgentLinkTypeEnum;
import com.xj.miremex.objectmodel.elements.graphical.ReturnModificatorEnum;
import com.xj.miremex.objectmodel.elements.graphical.action.ActionChart;
import com.xj.miremex.objectmodel.elements.graphical.action.Code;
import com.xj.miremex.objectmodel.elements.graphical.action.Return;
import com.xj.miremex.objectmodel.elements.graphical.statechart.BaseState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Branch;
import com.xj.miremex.objectmodel.elements.graphical.statechart.FinalState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.InitialStatePointer;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Statechart;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Transition;
import com.xj.miremex.objectmodel.elements.graphical.statechart.TransitionTriggerTypeEnum;
import com.xj.miremex.objectmodel.elements.references.StatechartReference;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;

/**
 * Statecharts and action charts in the agent class source, as SourceManager has
 * ActiveObjectGenerator write it.
 */
public class StatechartSourceTest {

	@Rule
	public GeneratedSources sources = new GeneratedSources();

	private final Model model = new Model("M", "pkg");
	/**
	 * main is added to the model and chart to main as fields are set up, so each test starts from
	 * an empty agent class; main's name is set only in buildStatechart.
	 */
	private final ActiveObjectClass main = model.add(new ActiveObjectClass());
	private final Statechart chart = main.add(new Statechart());

	private static <T extends com.xj.miremex.objectmodel.elements.AbstractModelElement> T named(T element, String name) {
		element.name = name;
		return element;
	}

	/**
	 * Sets the trigger kind and trigger text on a transition that is already named; a null trigger
	 * leaves the text empty.
	 */
	private static Transition transition(String name, BaseState source, BaseState target, TransitionTriggerTypeEnum kind, String trigger) {
		Transition transition = named(new Transition(source, target), name);
		transition.triggerType = kind;
		transition.trigger = trigger;
		return transition;
	}

	/**
	 * The pointer's target is the initial state of the container it is added to: idle for the
	 * chart and a for busy.
	 */
	private static InitialStatePointer pointer(BaseState target) {
		InitialStatePointer pointer = new InitialStatePointer();
		pointer.target = target;
		return pointer;
	}

	private String generate() {
		// Needs no rule: an empty run configuration, "\n" line separators, a fresh marker list and
		// 0 as the last argument.
		return ActiveObjectGenerator.withLineSeparator("\n").generate(main, ModelRunConfig.createEmpty(), new ArrayList<ISourceMarker>(), 0);
	}

	/**
	 * idle goes to busy on a timeout; busy holds a and b (and an excluded state); b leads to a
	 * branch whose exits go to a final state or back to idle; busy can be left on a condition.
	 */
	private void buildStatechart() {
		main.name = "Main";
		chart.name = "statechart";
		State idle = chart.add(named(new State(), "idle"));
		chart.add(pointer(idle));
		State busy = chart.add(named(new State(), "busy"));
		busy.entryAction = "count++;";
		State a = busy.add(named(new State(), "a"));
		State b = busy.add(named(new State(), "b"));
		// paused sits between b and decide in insertion order; because it is excluded, decide
		// keeps constant 4 instead of 5.
		busy.add(named(new State(), "paused")).excludeFromBuild = true;
		busy.add(pointer(a));
		Branch decide = chart.add(named(new Branch(), "decide"));
		FinalState done = chart.add(named(new FinalState(), "done"));
		chart.add(transition("toBusy", idle, busy, TransitionTriggerTypeEnum.timeout, "5"));
		busy.add(transition("next", a, b, TransitionTriggerTypeEnum.rate, "2"));
		// A message transition with no trigger text; its messageType becomes the instanceof test
		// the first test expects for check.
		chart.add(transition("check", b, decide, TransitionTriggerTypeEnum.message, null)).messageType = "String";
		chart.add(transition("abort", busy, idle, TransitionTriggerTypeEnum.condition, "count < 0"));
		chart.add(transition("ok", decide, done, TransitionTriggerTypeEnum.condition, "count > 3"));
		// retry has no condition and is marked as the default exit, so it is written last in
		// decide's case, after ok's condition.
		chart.add(transition("retry", decide, idle, TransitionTriggerTypeEnum.condition, null)).defaultExit = true;
	}

	private String marked(String source, String name) {
		// Returns the text under the first marker with that name, or null if none matches. The
		// offsets index into the text generated for main, so source must be that text.
		for (ISourceMarker m : main.getJavaResource().getMarkers())
			if (m.getName().equals(name))
				return source.substring(m.getPosition().offset, m.getPosition().offset + m.getPosition().length);
		return null;
	}

	@Test
	public void writesStatechartsAndActionChartsIntoTheAgentClass() throws Exception {
		buildStatechart();
		ActionChart reduce = main.add(named(new ActionChart(), "reduce"));
		reduce.returnModificator = ReturnModificatorEnum.RETURNS_VALUE;
		reduce.returnType = "int";
		reduce.arguments = "int n";
		Code code = reduce.setNext(new Code());
		code.actionCode = "n--;";
		// Code and then Return are chained through setNext, and their code appears in that order
		// in the method body.
		code.setNext(new Return()).returnCode = "n";
		AgentLink link = main.add(named(new AgentLink(), "link"));
		link.type = AgentLinkTypeEnum.SINGLE_LINK;
		// The link holds a reference to the second child element of the chart's root, picked by
		// index.
		link.statechartRefs.add(new StatechartReference(chart.getRoot().getChildElements().get(1)));

		String source = sources.generate(model, main);
		// The action chart becomes a method built from its return type, name and arguments, with
		// each block's code in chain order.
		assertTrue(source.contains("  public int reduce( int n ) {\n    n--;\n    return n;\n  }"));
		assertEquals("n--;", marked(source, "Code"));
		assertTrue(source.contains("    public void onReceive( Object msg, ActiveObject sender ) {\n      statechart.receiveMessage( msg );"));
		// State constants are shorts numbered in insertion order, skipping the excluded paused:
		// idle 0, busy 1, a 2, b 3, decide 4, done 5.
		assertTrue(source.contains("  public Statechart statechart = new Statechart( this, (short) 2 );\n\n"
				+ "  public static final short idle = 0;\n  public static final short busy = 1;\n  public static final short a = 2;\n"
				+ "  public static final short b = 3;\n  public static final short decide = 4;\n  public static final short done = 5;"));
		assertFalse(source.contains("paused"));
		assertTrue(source.contains("  public TransitionTimeout toBusy = new TransitionTimeout( this );"));
		// The timeout text "5" is returned for toBusy; any other transition falls through to the
		// superclass.
		assertTrue(source.contains("    if ( _t == toBusy ) return \n5 ;\n    return super.evaluateTimeoutOf( _t );"));
		assertTrue(source.contains("    if ( _t == check ) return msg instanceof String;"));
		// into busy: its entry action, its own transition armed, then its initial state
		assertTrue(source.contains("      case busy:\ncount++; \n        abort.start();\n        if ( !_destination ) return;\n        enterState( a, true );"));
		// The marker covers the entry action together with its leading newline and trailing space.
		assertEquals("\ncount++; ", marked(source, "Entry Action"));
		// out of busy: from b, and from busy itself through its active state
		assertTrue(source.contains("    if ( _t == check ) {\n      exitState( b, true );\n      exitState( busy, false );\n      enterState( decide, true );"));
		assertTrue(source.contains("        if ( _source && statechart.getActiveSimpleState() == b ) { exitState( b, false ); }\n        abort.cancel();"));
		// After the superclass call the chart enters idle, the target of the pointer added to the
		// chart.
		assertTrue(source.contains("  public void startStatecharts_xjal() {\n    super.startStatecharts_xjal();\n    enterState( idle, true );"));
	}

	@Test
	public void branchTakesTheFirstExitWhoseConditionHoldsElseItsDefault() {
		buildStatechart();
		String source = generate();
		// Conditions are tested in the order the exits were added, and each taken exit returns at
		// once, so the default exit runs only when none holds.
		assertTrue(source.contains("      case decide:\n        if ( \ncount > 3  ) {\n          executeActionOf( ok );\n          return;\n        }\n"
				+ "        executeActionOf( retry );\n        return;"));
		// a branch is never active: its exits are not armed and it is not exited
		assertTrue(source.contains("  public Transition ok = new Transition( this );"));
		assertTrue(source.contains("    if ( _t == ok ) {\n      enterState( done, true );"));
		// ok gets no return line in trigger evaluation, only the action that enters done.
		assertFalse(source.contains("_t == ok ) return"));
	}
}
