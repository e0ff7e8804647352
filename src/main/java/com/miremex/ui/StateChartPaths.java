package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.connections.IConnection;
import com.xj.miremex.objectmodel.elements.graphical.statechart.AbstractStateChartElement;
import com.xj.miremex.objectmodel.elements.graphical.statechart.BaseState;
import com.xj.miremex.objectmodel.elements.graphical.statechart.State;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Statechart;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Transition;
import com.xj.miremex.objectmodel.elements.util.StateChartUtilities;
import com.xj.miremex.objectmodel.elements.util.StatesOnPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Service class to retrieve different paths through statechart.
 * 
 */
public class StateChartPaths
{

	/**
	 * For every composite state below the given state that has non-composite
	 * child states, returns those child states together with the chain of
	 * composite states leading to them.
	 * 
	 * @param state
	 *            root of statechart
	 * @return list of paths; empty if the root is excluded from build
	 */
	public static List< StatesOnPath > getStatesOnPaths( State state )
	{
		// An excluded root yields the shared immutable empty list, so callers must not add to the
		// result.
		if ( state.isExcludeFromBuild( ) )
			return java.util.Collections.emptyList( );
		List< StatesOnPath > paths = new LinkedList< StatesOnPath >( );

		// The walk uses explicit stacks instead of recursion. iterators and openComposites are
		// always pushed and popped together, so openComposites always holds the composites whose
		// children are being walked.
		Stack< Iterator< AbstractStateChartElement >> iterators = new Stack< Iterator< AbstractStateChartElement >>( );
		Iterator< AbstractStateChartElement > iterator = state.getChildElements( )
				.iterator( );
		Stack< State > openComposites = new Stack< State >( );
		while ( true )
		{
			// The current level is exhausted, so resume the enclosing composite's siblings. The
			// root's own level ends the walk.
			if ( !iterator.hasNext( ) )
			{
				if ( iterators.isEmpty( ) )
				{
					// all paths found
					break;
				}
				else
				{
					iterator = iterators.pop( );
					openComposites.pop( );
				}
			}
			else
			{
				AbstractStateChartElement element = iterator.next( );
				// Children of an excluded element are never visited, so its whole subtree is
				// skipped.
				if ( element.isExcludeFromBuild( ) )
					continue;
				if ( element instanceof State )
				{
					State s = (State) element;
					// Only composite states are descended into. Non-composite states are picked up
					// by the scan of their parent below.
					if ( StateChartUtilities.isComposite( s ) )
					{
						// go deep!
						openComposites.push( s );
						// Save the position so the siblings of s are visited after its subtree.
						iterators.push( iterator );
						iterator = s.getChildElements( ).iterator( );
						List< State > leafStates = new LinkedList< State >( );
						// Leaf children are gathered once per composite, before its subtree is
						// walked.
						for ( AbstractStateChartElement subElement : s.getChildElements( ) )
						{
							if ( subElement instanceof State )
							{
								State ss = (State) subElement;
								if ( !ss.isExcludeFromBuild( ) && !StateChartUtilities.isComposite( ss ) )
									leafStates.add( ss );
							}
						}
						if ( !leafStates.isEmpty( ) )
						{
							// The chain is copied because the stack keeps changing. It runs from
							// the outermost composite below the root down to s, and never includes
							// the root. Example: root > A > B, where B has leaves, gives the chain
							// [A, B].
							paths.add( new StatesOnPath( leafStates,
									new ArrayList< State >( openComposites ) ) );
						}
					}
				}
			}
		}

		return paths;
	}

	/**
	 * Walks from the nearest parent outward, so nearer ancestors come first. The state itself is
	 * not checked, and excluded parents are not skipped.
	 */
	public static List< State > getParentStatesWithDeepHistory( BaseState state )
	{
		List< State > parentStates = new LinkedList< State >( );
		State parent = state.getParentState( );
		while ( parent != null )
		{
			if ( StateChartUtilities.getDeepHistoryState( parent ) != null )
				parentStates.add( parent );
			parent = parent.getParentState( );
		}
		return parentStates;
	}
	
	/**
	 * Adds the ancestors of baseState, nearest first, skipping excluded ones and stopping before
	 * the connection's parent state. With a null connection the walk goes up to the top. A
	 * non-null connection must be an AbstractStateChartElement.
	 */
	private static void collectParentStates( List< State > parents, BaseState baseState, IConnection connection )
	{
		State lca = null;
		if ( connection != null )
		{
			AbstractStateChartElement chartConnection = (AbstractStateChartElement)connection;
			lca = chartConnection.getParentState( );
		}		
		// Nothing is collected when baseState is itself the state that contains the connection.
		if ( lca == baseState )
			return; // stop searching
		State parent = baseState.getParentState( );
		while ( parent != null && parent != lca )
		{
			if ( !parent.isExcludeFromBuild( ) )
			{
				parents.add( parent );
			}
			
			parent = parent.getParentState( );
		}
	}

	/**
	 * Returns states that are exited after firing the specified transition,
	 * skipping states excluded from build. The nearest parent of the source
	 * comes first.
	 */
	public static List< State > getExitedStates( IConnection connection )
	{
		LinkedList< State > exitedStates = new LinkedList< State >( );
		// A null source gives an empty list. A non-null source must be a BaseState.
		BaseState baseState = (BaseState) connection.getSource( );
		if ( baseState != null )
		{
			collectParentStates( exitedStates, baseState, connection );

		}
		
		return exitedStates;
	}

	/**
	 * Returns states that become active immediately after firing the specified
	 * transition, skipping states excluded from build
	 * ({@code isExcludeFromBuild}). It is guaranteed that list ordering
	 * satisfies partial state relationships: state_parent is always before
	 * state_child in output list.
	 */
	public static List< State > getEnteredStates( IConnection connection )
	{
		LinkedList< State > enteredStates = new LinkedList< State >( );
		BaseState baseState = (BaseState) connection.getTarget( );
		if ( baseState != null )
		{
			collectParentStates( enteredStates, baseState, connection );
			// Reversed so the outermost entered state comes first.
			Collections.reverse( enteredStates ); // parrents should goes first
		}		
		return enteredStates;
	}
	
	/**
	 * Returns a list of parent states of passed state (not including it),
	 * starting from the top-most parents. If passed state is top-most state of
	 * a Statechart, returns empty list. It is guaranteed that list ordering
	 * satisfies partial state relationships: state_parent is always before
	 * state_child in output list.
	 */
	public static List< State > getAncestorsFromRoot( BaseState baseState )
	{
		LinkedList< State > result = new LinkedList< State >( );
		// Without a connection there is no stop state, so every ancestor up to the top is
		// collected.
		collectParentStates( result, baseState, null );
		Collections.reverse( result ); // parrents should goes first
		return result;
	}

	/**
	 * Returns 0 when the statechart has no states.
	 */
	public static int getMaxTransitionCount( Statechart statechart )
	{
		int maximum = 0;
		for ( State state : statechart.getStates( ) )
		{
			int counter = getTransitionCount( state );
			maximum = maximum > counter ? maximum : counter;
		}
		return maximum;
	}

	/**
	 * Counts non-excluded outgoing transitions of the state plus those of each non-excluded
	 * ancestor. Excluded ancestors are passed over, but the walk continues above them. Example: 2
	 * of its own and 3 on the parent gives 5.
	 */
	private static int getTransitionCount( State state )
	{
		int counter = 0;
		for ( IConnection connection : state.getOutgoingConnections( ) )
		{
			if ( connection instanceof Transition )
			{
				if ( !( (Transition) connection ).isExcludeFromBuild( ) )
					counter++;
			}
		}
		State parent = state.getParentState( );
		while ( parent != null && parent.isExcludeFromBuild( ) )
			parent = parent.getParentState( );
		if ( parent != null )
			counter += getTransitionCount( parent );
		return counter;
	}

	/**
	 * Lazy pre-order depth-first walk below state, not returning state itself. States that are
	 * excluded or belong to another statechart are dropped together with their descendants.
	 */
	public static Iterator< State > iterateDescendantStates( final State state )
	{
		final Statechart statechart = state.getStatechart( );
		return new Iterator< State >( ) {
			// Saved iterators of enclosing levels, innermost at the head.
			private final LinkedList< Iterator< State >> pendingIterators = new LinkedList< Iterator< State >>( );

			{
				currentIterator = new FilteredChildStates( state.getChildElements( ),
						statechart ).iterator( );
			}

			private Iterator< State > currentIterator;

			@Override
			public boolean hasNext( ) {
				return currentIterator.hasNext( );
			}

			@Override
			public State next( ) {
				State next = currentIterator.next( );
				Iterator< State > children = new FilteredChildStates( next.getChildElements( ),
						statechart ).iterator( );
				if ( children.hasNext( ) )
				{
					// Descend into next's children. The parent level resumes after them.
					pendingIterators.addFirst( currentIterator );
					currentIterator = children;
				}
				else
				{
					// hasNext only checks currentIterator, so after a leaf, back up to the nearest
					// level with items left. Otherwise hasNext would report false while siblings
					// of ancestors remain.
					while ( !currentIterator.hasNext( ) && !pendingIterators.isEmpty( ) )
					{
						currentIterator = pendingIterators.removeFirst( );
					}
				}
				return next;
			}

			@Override
			public void remove( ) {
				throw new UnsupportedOperationException( );
			}
		};
	}
}
