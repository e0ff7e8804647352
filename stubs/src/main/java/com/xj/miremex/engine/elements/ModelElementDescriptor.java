/*
 * Stand-in for the host's simulation engine: the descriptor of a model element shown at run time, plain data.
 */
package com.xj.miremex.engine.elements;

import java.awt.Color;

public class ModelElementDescriptor {
    private final String name;
    private final String description;
    private final boolean publicFlag;
    private final double labelX;
    private final double labelY;
    private final int flags;
    private final Color color;
    private final String formula;
    private final String[] incoming;
    private final String[] outgoing;

    protected ModelElementDescriptor(String name, String description, boolean publicFlag, double labelX, double labelY, int flags) {
        this(name, description, publicFlag, labelX, labelY, flags, null, null, null, null);
    }

    protected ModelElementDescriptor(String name, String description, boolean publicFlag, double labelX, double labelY, int flags,
            Color color, String formula, String[] incoming, String[] outgoing) {
        this.name = name;
        this.description = description;
        this.publicFlag = publicFlag;
        this.labelX = labelX;
        this.labelY = labelY;
        this.flags = flags;
        this.color = color;
        this.formula = formula;
        this.incoming = incoming;
        this.outgoing = outgoing;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isPublicFlag() {
        return publicFlag;
    }

    public double getLabelX() {
        return labelX;
    }

    public double getLabelY() {
        return labelY;
    }

    public int getFlags() {
        return flags;
    }

    /** Null for collection and plain variables, as are the formula and the variable names below. */
    public Color getColor() {
        return color;
    }

    public String getFormula() {
        return formula;
    }

    public String[] getIncomingVariableNames() {
        return incoming;
    }

    public String[] getOutgoingVariableNames() {
        return outgoing;
    }
}
