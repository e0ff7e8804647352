/*
 * Describes a formula-defined model variable, adding external and constant flags, a kind name and
 * an optional external source to the shared variable data. The public constructor sets no external
 * source, copyAs makes a renamed copy keeping flags and kind name, and withExternalSource makes a
 * copy whose kind name becomes a fixed marker string.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;
import com.xj.miremex.objectmodel.elements.dimension.Dimension;

import java.util.List;
import java.util.Set;

/**
 * Variable with formula.
 */
public final class FormulaVariable extends AbstractVariable {
	private final boolean external;
	private final boolean constant;
	/**
	 * Returned by getKindName; copies made through withExternalSource replace it with the fixed
	 * marker.
	 */
	private final String connectorSourceName;

	private final String externalSource;
	
	public FormulaVariable(String name, boolean external, boolean constant, String defaultValue,
			List<Dimension> dimensions, int priority, List<SliceDefinition> sliceDefinitions, Set<String> dependencies, AbstractModelElement owner
			, String connectorSourceName,boolean internal)
	{
		super(name, defaultValue, dimensions, priority, sliceDefinitions,  dependencies, owner,internal);
		this.external = external;
		this.constant = constant;
		this.connectorSourceName = connectorSourceName;
		this.externalSource = null;
	}
	
	private FormulaVariable(FormulaVariable var, String newName) {
		super(var, newName);
		this.external = var.external;
		this.constant = var.constant;
		this.connectorSourceName = var.connectorSourceName;
		this.externalSource = null;
	}
	
	/**
	 * Even when externalSource is null the kind name still switches, so hasExternalSource can be
	 * false while getKindName reports the external marker.
	 */
	private FormulaVariable(FormulaVariable var, String externalSource, boolean update) {
		super(var, externalSource, update);
		this.external = var.external;
		this.constant = var.constant;
		this.connectorSourceName = "_external_connector_source";
		this.externalSource = externalSource;
	}
	
	public final boolean isExternal() {
		return external;
	}

	public final boolean isConstant() {
		return constant;
	}
	
	@Override
	public String getKindName() {
		return connectorSourceName;
	}

	public String getExternalSource() {
		return externalSource;
	}
	public boolean hasExternalSource() {
		return externalSource != null;
	}
	
	@Override
	public String toString()
	{
		// With dimensions the right side shows the slice definitions, otherwise the default value;
		// for name x, no dimensions and default 5 this gives x=5.
		return getName() + (getDimensions() != null ? getDimensions() : "") + "=" + (getDimensions() != null ? getSliceDefinitions() : getDefaultValue());
	}

	@Override
	public AbstractVariable copyAs(String newName) {
		return new FormulaVariable(this, newName);
	}

	public AbstractVariable withExternalSource(String externalSource) {
		return new FormulaVariable(this, externalSource, true);
	}
}
