/*
 * Stand-in for the host's simulation engine: the descriptor of a plain variable, plain data.
 */
package com.xj.miremex.engine.elements;

public class PlainVariableDescriptor extends ModelElementDescriptor {
    private final double x;
    private final double y;

    public PlainVariableDescriptor(String name, String description, boolean publicFlag, double x, double y, double labelX, double labelY, int flags) {
        super(name, description, publicFlag, labelX, labelY, flags);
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
