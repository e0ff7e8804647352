/*
 * Stand-in for the host program's object model: the base of every model element, as plain data.
 */
package com.xj.miremex.objectmodel.elements;

public abstract class AbstractModelElement {
    private static long lastId;

    public String description;
    public int generationMode;
    public long id = nextId();
    public String name;
    public boolean excludeFromBuild;

    private static synchronized long nextId() {
        return ++lastId;
    }

    public String getDescription() {
        return description;
    }

    public int getGenerationMode() {
        return generationMode;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isExcludeFromBuild() {
        return excludeFromBuild;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + name;
    }
}
