/*
 * Stand-in for the host program's object model: a line style constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_LineStyle {
    public String engineConstant;
    public Unnamed_LineStyle() {
        this("LINE_STYLE_SOLID");
    }
    public Unnamed_LineStyle(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
