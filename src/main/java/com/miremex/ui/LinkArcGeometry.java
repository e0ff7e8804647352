package com.miremex.ui;

/**
 * The geometry of a causal link, filled by CodegenUtils.computeLinkGeometry: the source, target
 * and arc centre points (x, y pairs), their copy in the rotated frame, and the arc or line bounds.
 */
public class LinkArcGeometry
{
	public final double[] points = new double[6];
	public final double[] rotatedPoints = new double[6];
	public float startAngle;
	public float angleExtent;
	public double x;
	public double y;
	public double width;
	public double height;
}
