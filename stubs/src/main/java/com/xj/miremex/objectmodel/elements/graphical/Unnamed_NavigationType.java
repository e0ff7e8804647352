/*
 * Stand-in for the host program's object model: a 3D window navigation constant.
 */
package com.xj.miremex.objectmodel.elements.graphical;

public class Unnamed_NavigationType {
    public String engineConstant;
    public Unnamed_NavigationType() {
        this("NAVIGATION_FULL");
    }
    public Unnamed_NavigationType(String engineConstant) {
        this.engineConstant = engineConstant;
    }
    public String getEngineConstant() {
        return engineConstant;
    }
}
