/*
 * Holds a 3D object together with the position and size of its 2D rendering, all fixed when the
 * object is built and read back through getters.
 */
package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.shapes.Object3D;

/**
 * The 2D image of a 3D object: the bounds of its rendering, as SourceManager.generateObject3D
 * gives them.
 */
public class Object3DImage
{
	private final Object3D object;
	private final double x;
	private final double y;
	private final double width;
	private final double height;

	public Object3DImage(Object3D object, double x, double y, double width, double height)
	{
		this.object = object;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Widens integer bounds to double and delegates, so both constructors store the same values;
	 * for example, x = 3 is stored as 3.0.
	 */
	public Object3DImage(Object3D object, int x, int y, int width, int height)
	{
		this(object, (double) x, (double) y, (double) width, (double) height);
	}

	public Object3D getObject()
	{
		return object;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}
}
