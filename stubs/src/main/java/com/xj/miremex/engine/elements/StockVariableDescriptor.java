/*
 * Stand-in for the host's simulation engine: the descriptor of a stock variable or of one of its shadows, plain data.
 */
package com.xj.miremex.engine.elements;

import java.awt.Color;

public class StockVariableDescriptor extends ModelElementDescriptor {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public StockVariableDescriptor(String name, String description, boolean publicFlag, double x, double y, double width, double height,
            double labelX, double labelY, int flags, Color color, String formula, String[] incoming, String[] outgoing) {
        super(name, description, publicFlag, labelX, labelY, flags, color, formula, incoming, outgoing);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
