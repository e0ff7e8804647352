package com.miremex.ui;

/**
 * The drawn path of a flow, trimmed to its source and target, and the position and angle (in
 * radians) of its valve. Filled by CodegenUtils.computeFlowGeometry.
 */
public class FlowGeometry
{
	public double[] xs;
	public double[] ys;
	public double valveX;
	public double valveY;
	public float valveAngle;
}
