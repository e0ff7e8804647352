/*
 * Bundles a list of variables with a list of definitions. Each is stored as a read-only view, so
 * callers cannot change either list through the getters, and a null list becomes an empty one.
 */
package com.miremex.ui;

import java.util.Collections;
import java.util.List;

public class ElementGroups
{
    private final List<AbstractVariable> elements;
    private final List<ElementDefinition> definitions;

    public ElementGroups(List<AbstractVariable> elements, List<ElementDefinition> definitions)
    {
        this.elements = unmodifiableOrEmpty(elements);
        this.definitions = unmodifiableOrEmpty(definitions);
    }

    public final List<AbstractVariable> getElements()
    {
        return elements;
    }

    public final List<ElementDefinition> getDefinitions()
    {
        return definitions;
    }

    /**
     * Only the variables list counts here, so an instance with definitions but no variables still
     * reports empty.
     */
    public boolean isEmpty()
    {
        return elements.isEmpty();
    }

    /**
     * Returns an unmodifiable view of the list, or an empty list for null.
     */
    static <T> List<T> unmodifiableOrEmpty(List<T> list)
    {
        return (list != null ? Collections.unmodifiableList(list) : Collections.<T>emptyList());
    }
}
