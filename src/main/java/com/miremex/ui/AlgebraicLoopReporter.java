/*
 * Moves variables that sit in dependency cycles out of a working list and orders the rest by
 * dependency depth. Self-loops are removed first. Then, while DependencyGraph still finds a cycle,
 * the node that hasPriorityOver picks within that cycle is removed, and the check repeats. Every
 * loop is logged as info. Each removed array variable, except a non-constant formula variable,
 * also gets an ERROR status in the shared list. The message prefix is instance state that each
 * processAlgebraicLoops call replaces.
 */
package com.miremex.ui;

import com.xj.miremex.codegen.Activator;
import com.xj.miremex.util.ErrorHandlingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class AlgebraicLoopReporter {
	/**
	 * The caller's list; error statuses are only appended to it, never cleared.
	 */
	private final List<IStatus> statuses;
	/**
	 * Kept between calls and read by logLoopWarning and reportArrayLoopError, so it must be set
	 * before any loop handling starts.
	 */
	private String messagePrefix = "";
	
	public AlgebraicLoopReporter(List<IStatus> statuses) {
		this.statuses = statuses;
	}

	
	/**
	 * Process algebraic loops in the appropriate order.
	 * @param abstractVariables [in]
	 * @param variablesToProcess [in/out]
	 * @param cyclicVariables [out]
	 */
	public <T extends AbstractVariable> void processAlgebraicLoops(
			List<T> abstractVariables, List<T> variablesToProcess, List<T> cyclicVariables,
			String messagePrefix) {
		
		// A null prefix becomes empty so that messages never begin with the text "null".
		this.messagePrefix = messagePrefix != null ? messagePrefix : "";
		
		// This is an identity check: if the same list is passed twice, copying it into itself
		// would double every entry.
		if (variablesToProcess != abstractVariables) {
			variablesToProcess.addAll( abstractVariables );
		}

		for ( Iterator<T> it = variablesToProcess.iterator(); it.hasNext(); ) {
			AbstractVariable var = it.next();
			if (!(var instanceof FormulaVariable)) {
				continue;
			}
			FormulaVariable formula = (FormulaVariable)var;
			// External formula variables without an external source are dropped here, so they are
			// neither reported nor ordered.
			if ( formula.isExternal() && !formula.hasExternalSource() ) {
				it.remove();
			}
		}

		// Every cycle must be gone before ordering, because orderByDependencies throws on any
		// cycle that remains.
		extractSelfLoops(variablesToProcess, cyclicVariables);
		// An empty list needs no ordering, so no graph is built for it.
		if (!variablesToProcess.isEmpty()) {
			orderByDependencies(variablesToProcess);
		}
	}

	private <T extends AbstractVariable> void extractSelfLoops(
			List<T> variables, List<T> cyclicVariables) {
		
		for (Iterator<T> it = variables.iterator(); it.hasNext();) {
			T curNode = it.next();
			// A self-loop is detected by the variable's own name appearing among its dependency
			// names.
			if (curNode.getDependencies().contains(curNode.getName())) {
				it.remove();
				String description = curNode.getName() + "->" + curNode.getName();
				logLoopWarning(description);
				reportArrayLoopError(curNode, description);
				cyclicVariables.add(curNode);
			}
		}
		
		// One scratch list is reused by every recursion level to receive the cycle that the graph
		// reports.
		resolveLoopsRecursively(variables, cyclicVariables, new ArrayList<>());
	}
	
	private void reportArrayLoopError(AbstractVariable node, String loopDescription) {
		// Non-arrays never get an error, and an array FormulaVariable gets one only when it is
		// constant.
		if (!node.isArray()) {
			return;
		}
		
		if (node instanceof FormulaVariable) {
			if (!((FormulaVariable)node).isConstant()) {
				return;
			}
		}
		
		Status status = new Status(
				IStatus.ERROR,
				Activator.PLUGIN_ID, 
				messagePrefix + String.format("Array variable '%s' is involved into algebraic loop: '%s'." +
					"%nAlgebraic loops with Array-variables are supported only for non-constant flow/auxiliary variables." +
					"%nPlease try refactoring the loop using such variables.",
					node.getName(),
					loopDescription ));
		statuses.add(status);
		
		// The same error is also written to the log at INFO level with a "USER ERROR" prefix.
		ErrorHandlingUtils.log(Activator.getDefault(), IStatus.INFO, "USER ERROR: " + status.getMessage());
	}

	/**
	 * Each call rebuilds the graph from the current list and removes one cycle member. It stops
	 * when the graph is acyclic or the reported cycle is empty, so the recursion depth equals the
	 * number of variables removed.
	 */
	private <T extends AbstractVariable> void resolveLoopsRecursively(
			List<T> remainingVariables,
			List<T> cyclicVariables,
			List<?> tmpList /* for use internally */) {
		
		DependencyGraph<T> graph = new DependencyGraph<>(remainingVariables);
		tmpList.clear();
		if (graph.isAcyclic(tmpList)) {
			return;
		}

		String loop = graph.describeCycle(tmpList);
		logLoopWarning(loop);

		// Returns the member of the reported cycle that has priority, with the earlier one kept on
		// ties, or null for an empty cycle.
		T nextVar = graph.pollNextNode(tmpList);
		if (nextVar == null) {
			return;
		}

		remainingVariables.remove(nextVar);
		reportArrayLoopError(nextVar, loop);
		cyclicVariables.add(nextVar);
		// Drops this level's graph before recursing, since the next level builds its own from the
		// shortened list.
		graph = null;
		resolveLoopsRecursively(remainingVariables, cyclicVariables, tmpList);
	}

	private void logLoopWarning(String loop) {
		ErrorHandlingUtils.log(Activator.getDefault(), IStatus.INFO,
				String.format("Warning: %sFound an algebraic loop: %s", messagePrefix, loop));
	}
	

	/**
	 * orderNodesByDepth clears the list and refills it from the graph's nodes, so a variable with
	 * a null name, which gets no node, is left out of the result.
	 */
	private <T extends AbstractVariable> void orderByDependencies(List<T> variablesToProcess) {
		DependencyGraph<T> graph = new DependencyGraph<>(variablesToProcess);
		if (graph.isAcyclic(new LinkedList<>())) {
			graph.orderNodesByDepth(variablesToProcess);
		} else {
			throw new IllegalStateException("Cycles should be processed in processAlgebraicLoops()");
		}
	}
}
