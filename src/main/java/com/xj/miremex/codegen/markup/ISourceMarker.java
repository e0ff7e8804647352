package com.xj.miremex.codegen.markup;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

/**
 * A span of generated text that came from a model element's user code.
 */
public interface ISourceMarker
{
	/**
	 * The mutable span; CodegenUtils.shiftMarkers moves its offset.
	 */
	public static class Position
	{
		public int offset;
		public int length;

		public Position(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}

	AbstractModelElement getElement();

	String getName();

	Position getPosition();
}
