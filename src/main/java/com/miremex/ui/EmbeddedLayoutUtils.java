package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.EmbeddedObject;

import org.eclipse.draw2d.geometry.Point;

/**
 * Layout of embedded objects on their container's diagram.
 */
public final class EmbeddedLayoutUtils
{
	private EmbeddedLayoutUtils()
	{
	}

	/**
	 * The embedded object's position, rounded to whole units.
	 */
	public static Point getEmbeddedObjectLocation(EmbeddedObject embObject)
	{
		return new Point((int) Math.round(embObject.getX()), (int) Math.round(embObject.getY()));
	}
}
