package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A variable of the equation system: its name, its equation, its dimensions and slices, and the
 * names its equation depends on. Equality is identity, so copies made by copyAs stay apart.
 */
public abstract class AbstractVariable
{
	private final String name;
	private final String defaultValue;
	private final List<Dimension> dimensions;
	private final int priority;
	private final List<SliceDefinition> sliceDefinitions;
	private final Set<String> dependencies;
	private final AbstractModelElement owner;
	private final boolean internal;

	/**
	 * @param defaultValue the equation (a formula, a stock's rate)
	 * @param priority the higher it is, the sooner the variable is cut out of an algebraic loop
	 * @param dependencies the names the equation refers to
	 * @param internal true for variables made inside a macro
	 */
	protected AbstractVariable(String name, String defaultValue, List<Dimension> dimensions, int priority,
			List<SliceDefinition> sliceDefinitions, Set<String> dependencies, AbstractModelElement owner, boolean internal)
	{
		this.name = name;
		this.defaultValue = defaultValue;
		this.dimensions = dimensions;
		this.priority = priority;
		this.sliceDefinitions = sliceDefinitions;
		this.dependencies = dependencies != null ? dependencies : Collections.<String>emptySet();
		this.owner = owner;
		this.internal = internal;
	}

	/**
	 * A copy under a new name.
	 */
	protected AbstractVariable(AbstractVariable original, String newName)
	{
		this(newName, original.defaultValue, original.dimensions, original.priority, original.sliceDefinitions,
				original.dependencies, original.owner, original.internal);
	}

	/**
	 * The same variable whose equation reads the external source; with update, the source is added
	 * to the names it depends on.
	 */
	protected AbstractVariable(AbstractVariable original, String externalSource, boolean update)
	{
		this(original.name, externalSource, original.dimensions, original.priority, original.sliceDefinitions,
				update ? withName(original.dependencies, externalSource) : original.dependencies, original.owner, original.internal);
	}

	private static Set<String> withName(Set<String> names, String name)
	{
		Set<String> result = new HashSet<String>(names);
		result.add(name);
		return result;
	}

	public String getName()
	{
		return name;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * The caption the variable is shown with: its equation text.
	 */
	public String getLabel()
	{
		return defaultValue;
	}

	public String getDescription()
	{
		return owner != null ? owner.getDescription() : null;
	}

	public List<Dimension> getDimensions()
	{
		return dimensions;
	}

	public boolean isArray()
	{
		return dimensions != null && !dimensions.isEmpty();
	}

	public List<SliceDefinition> getSliceDefinitions()
	{
		return sliceDefinitions;
	}

	public Set<String> getDependencies()
	{
		return dependencies;
	}

	public AbstractModelElement getOwner()
	{
		return owner;
	}

	public boolean isInternal()
	{
		return internal;
	}

	/**
	 * True only when this variable is strictly preferred for cutting a loop.
	 */
	public boolean hasPriorityOver(AbstractVariable other)
	{
		return priority > other.priority;
	}

	public abstract String getKindName();

	public abstract AbstractVariable copyAs(String newName);
}
