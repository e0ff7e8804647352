/*
 * Stand-in for the host's simulation engine: the descriptor of an auxiliary variable or of one of its shadows, plain data.
 */
package com.xj.miremex.engine.elements;

import java.awt.Color;

public class AuxVariableDescriptor extends ModelElementDescriptor {
    private final double x;
    private final double y;

    public AuxVariableDescriptor(String name, String description, boolean publicFlag, double x, double y, double labelX, double labelY, int flags,
            Color color, String formula, String[] incoming, String[] outgoing) {
        super(name, description, publicFlag, labelX, labelY, flags, color, formula, incoming, outgoing);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
