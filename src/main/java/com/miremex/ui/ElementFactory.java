/*
 * Creates a model element by calling its class's no-argument constructor reflectively, and reports
 * any failure as an IllegalArgumentException naming that class.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.AbstractModelElement;

/**
 * Creates new, empty model elements of a given class.
 */
public final class ElementFactory
{
	private ElementFactory()
	{
	}

	public static AbstractModelElement create(Class<? extends AbstractModelElement> type)
	{
		try
		{
			// An abstract class, or one with no accessible no-argument constructor, or a
			// constructor that throws, all end in the exception below.
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot create an element of " + type.getName(), e);
		}
	}
}
