/*
 * Stand-in for the host program (the model editor) that loads this plug-in: com.xj.miremex.objectmodel.elements.util.FilteredCollection.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.io.*;
import java.util.*;


public abstract class FilteredCollection<T> extends AbstractCollection<T> {
    public FilteredCollection(Collection<? extends T> p0) {
        // TODO ctor
    }
    protected abstract boolean filter(T p0);
    public Iterator<T> iterator() {
        // TODO
        return null;
    }
    public int size() {
        // TODO
        return 0;
    }
}
