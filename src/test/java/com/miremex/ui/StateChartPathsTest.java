/*
 * Checks the StateChartPaths helpers on a small tree of states under one top state. It covers
 * which composites are reported with their children, the order in which descendants are walked,
 * and which states a transition enters, exits or shares as ancestors. Every state the tests build
 * hangs beneath top, and the transitions' ends are states inside that tree.
 */
package com.miremex.ui;

import static org.junit.Assert.assertEquals;

import com.xj.miremex.objectmodel.elements.graphical.statechart.State;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Statechart;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Transition;
import com.xj.miremex.objectmodel.elements.util.StatesOnPath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The statechart rules the agent class source rests on: excluded states are left out, and a
 * transition into or out of a composite state enters or exits the composites on its way.
 */
public class StateChartPathsTest {

    private final Statechart chart = new Statechart();
    /**
     * top is the only state added to the chart itself.
     */
    private final State top = chart.add(state("top"));

    private static State state(String name) {
        State state = new State();
        state.name = name;
        return state;
    }

    @Test
    public void excludedStatesAreLeftOut() {
        State idle = top.add(state("idle"));
        State busy = top.add(state("busy"));
        State a = busy.add(state("a"));
        State b = busy.add(state("b"));
        busy.add(state("skipped")).excludeFromBuild = true;
        State gone = top.add(state("gone"));
        gone.add(state("inGone"));
        // Excluding gone also hides its child inGone, which is never excluded itself.
        gone.excludeFromBuild = true;

        List<StatesOnPath> paths = StateChartPaths.getStatesOnPaths(top);
        // Only busy yields an entry: idle has no children and gone is excluded.
        assertEquals(1, paths.size());
        assertEquals(Arrays.asList(a, b), paths.get(0).states);
        assertEquals(Arrays.asList(busy), paths.get(0).path);

        List<State> descendants = new ArrayList<State>();
        for (Iterator<State> it = StateChartPaths.iterateDescendantStates(top); it.hasNext();)
            descendants.add(it.next());
        // Parents come before their children, and siblings keep insertion order. skipped, gone and
        // inGone are all missing.
        assertEquals(Arrays.asList(idle, busy, a, b), descendants);
    }

    @Test
    public void pathsIntoAndOutOfACompositeState() {
        State idle = top.add(state("idle"));
        State busy = top.add(state("busy"));
        State inner = busy.add(state("inner"));
        State p = inner.add(state("p"));
        Transition in = top.add(new Transition(idle, p));
        Transition out = top.add(new Transition(p, idle));
        // q is created inside inner as the target, so both ends of within lie inside inner.
        Transition within = inner.add(new Transition(p, inner.add(state("q"))));

        // Entered composites are listed outermost first, while exits in the next checks come
        // innermost first. top, shared by both ends, is never listed.
        assertEquals(Arrays.asList(busy, inner), StateChartPaths.getEnteredStates(in));
        assertEquals(Arrays.asList(), StateChartPaths.getExitedStates(in));
        assertEquals(Arrays.asList(inner, busy), StateChartPaths.getExitedStates(out));
        assertEquals(Arrays.asList(), StateChartPaths.getEnteredStates(out));
        assertEquals(Arrays.asList(), StateChartPaths.getExitedStates(within));
        // The list starts at the root and ends at p's parent; p itself is not in it.
        assertEquals(Arrays.asList(top, busy, inner), StateChartPaths.getAncestorsFromRoot(p));
    }
}
