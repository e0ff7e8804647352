/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.FilteredCollection.
 * A live view of the elements of a collection that pass filter().
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;


public abstract class FilteredCollection<T> extends AbstractCollection<T> {
    private final Collection<? extends T> source;

    public FilteredCollection(Collection<? extends T> p0) {
        source = p0;
    }
    protected abstract boolean filter(T p0);
    public Iterator<T> iterator() {
        List<T> kept = new ArrayList<>();
        for (T element : source)
            if (filter(element))
                kept.add(element);
        return kept.iterator();
    }
    public int size() {
        int size = 0;
        for (T element : source)
            if (filter(element))
                size++;
        return size;
    }
}
