/*
 * Holds six public mutable doubles named for scale, shear and translation terms, plus two
 * six-element arrays.
 */
package com.miremex.ui;

public class AffineState
{
    public double scaleX;
    public double shearY;
    public double shearX;
    public double scaleY;
    public double translateX;
    public double translateY;
    
    final double[] srcPts = new double[6];
    final double[] dstPts = new double[6];
}
