/*
 * Stand-in for the host's simulation engine: the descriptor of a flow or of one of its shadows, plain data.
 */
package com.xj.miremex.engine.elements;

import java.awt.Color;

public class FlowDescriptor extends ModelElementDescriptor {
    private final double[] xs;
    private final double[] ys;
    private final double valveX;
    private final double valveY;
    private final double valveAngle;

    public FlowDescriptor(String name, String description, boolean publicFlag, double[] xs, double[] ys, double valveX, double valveY, double valveAngle,
            double labelX, double labelY, int flags, Color color, String formula, String[] incoming, String[] outgoing) {
        super(name, description, publicFlag, labelX, labelY, flags, color, formula, incoming, outgoing);
        this.xs = xs;
        this.ys = ys;
        this.valveX = valveX;
        this.valveY = valveY;
        this.valveAngle = valveAngle;
    }

    public double[] getXs() {
        return xs;
    }

    public double[] getYs() {
        return ys;
    }

    public double getValveX() {
        return valveX;
    }

    public double getValveY() {
        return valveY;
    }

    public double getValveAngle() {
        return valveAngle;
    }
}
