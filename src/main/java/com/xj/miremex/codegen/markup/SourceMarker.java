package com.xj.miremex.codegen.markup;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

/**
 * Marks where a model element's code, named by the marker, stands in a generated source.
 */
public class SourceMarker implements ISourceMarker
{
	private final AbstractModelElement element;
	private final String name;
	private final Position position;

	public SourceMarker(AbstractModelElement element, String name, int offset, int length)
	{
		this.element = element;
		this.name = name;
		this.position = new Position(offset, length);
	}

	public AbstractModelElement getElement()
	{
		return element;
	}

	public String getName()
	{
		return name;
	}

	public Position getPosition()
	{
		return position;
	}

	@Override
	public String toString()
	{
		return name + "@" + position.offset + "+" + position.length;
	}
}
