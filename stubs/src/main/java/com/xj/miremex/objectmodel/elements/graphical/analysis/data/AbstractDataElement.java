/*
 * Stand-in for the host program's object model: com.xj.miremex.objectmodel.elements.graphical.analysis.data.AbstractDataElement.
 */
package com.xj.miremex.objectmodel.elements.graphical.analysis.data;

public abstract class AbstractDataElement {
    public String name;
    public String getName() {
        return name;
    }
    public boolean excludeFromBuild;
    public boolean isExcludeFromBuild() {
        return excludeFromBuild;
    }
}
