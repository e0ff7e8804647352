/*
 * Narrows a collection to the states that are not excluded from build and that belong to one given
 * statechart.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.statechart.State;
import com.xj.miremex.objectmodel.elements.graphical.statechart.Statechart;
import com.xj.miremex.objectmodel.elements.util.FilteredCollection;

import java.util.Collection;

class FilteredChildStates extends FilteredCollection<State>
{

	private final Statechart statechart;

	public FilteredChildStates( Collection collection, Statechart statechart )
	{
		super( collection );
		this.statechart = statechart;
	}

	@Override
	protected boolean filter( State object )
	{
		// The statechart is compared by identity with the instance given to the constructor.
		return !object.isExcludeFromBuild( ) && object.getStatechart( ) == statechart;
	}

}
