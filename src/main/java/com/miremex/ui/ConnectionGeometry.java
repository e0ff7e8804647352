package com.miremex.ui;

import com.xj.miremex.objectmodel.elements.graphical.AbstractGraphicalElement;
import com.xj.miremex.objectmodel.elements.graphical.connections.Flow;
import com.xj.miremex.objectmodel.elements.graphical.connections.IConnectable;
import com.xj.miremex.objectmodel.elements.graphical.variables.StockVariable;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * Geometry of the elements that flows and links connect: a stock is a rectangle of its width and
 * height centred on its position, any other element a circle of {@link #ELEMENT_RADIUS}. Angles
 * are in degrees.
 */
public final class ConnectionGeometry
{
	/** Radius of the round icon of a variable that is not a stock. */
	public static final double ELEMENT_RADIUS = 5.0;

	private ConnectionGeometry()
	{
	}

	/**
	 * The distance from the element's centre to its bounds in the direction of the angle.
	 */
	public static double getDistanceToBounds(IConnectable element, float angle)
	{
		if (!(element instanceof StockVariable))
			return ELEMENT_RADIUS;
		StockVariable stock = (StockVariable) element;
		double radians = Math.toRadians(angle);
		double cos = Math.abs(Math.cos(radians));
		double sin = Math.abs(Math.sin(radians));
		double halfWidth = stock.getWidth() / 2.0;
		double halfHeight = stock.getHeight() / 2.0;
		double toSide = cos < 1e-12 ? Double.POSITIVE_INFINITY : halfWidth / cos;
		double toTopOrBottom = sin < 1e-12 ? Double.POSITIVE_INFINITY : halfHeight / sin;
		return Math.min(toSide, toTopOrBottom);
	}

	/**
	 * The distance to the element's bounds along an arc through the element around the centre
	 * (centerX, centerY): the direction is the arc's tangent at the element, turned by the sign of
	 * the arc's height.
	 */
	public static double getCurvedDistanceToBounds(IConnectable element, double centerX, double centerY, double height)
	{
		AbstractGraphicalElement graphical = (AbstractGraphicalElement) element;
		double radial = Math.toDegrees(Math.atan2(graphical.getY() - centerY, graphical.getX() - centerX));
		return getDistanceToBounds(element, (float) (radial + 90.0 * Math.signum(height)));
	}

	/**
	 * Moves the point, given relative to the element's position, onto the element's bounds on the
	 * line from its centre.
	 */
	public static void findConnectablePoint(IConnectable element, Point point)
	{
		double angle = Math.atan2(point.y, point.x);
		double distance = getDistanceToBounds(element, (float) Math.toDegrees(angle));
		point.x = (int) Math.round(distance * Math.cos(angle));
		point.y = (int) Math.round(distance * Math.sin(angle));
	}

	/**
	 * Copies the flow's point of the given index, relative to the flow's position, into the point.
	 */
	public static void getPoint(Flow flow, Point point, int index, PointList points)
	{
		Point p = points.getPoint(index);
		point.x = p.x;
		point.y = p.y;
	}

	/**
	 * Rotates the (x, y) pairs of the array by the angle around (centerX, centerY).
	 */
	public static void rotatePoints(double[] points, double angle, double centerX, double centerY)
	{
		double radians = Math.toRadians(angle);
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		for (int i = 0; i + 1 < points.length; i += 2)
		{
			double dx = points[i] - centerX;
			double dy = points[i + 1] - centerY;
			points[i] = centerX + dx * cos - dy * sin;
			points[i + 1] = centerY + dx * sin + dy * cos;
		}
	}
}
