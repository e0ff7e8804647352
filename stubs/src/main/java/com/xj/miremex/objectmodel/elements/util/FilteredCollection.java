/*
 * Stand-in for the host program's object model: a filtered view of a collection.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.util.*;

public abstract class FilteredCollection<T> extends AbstractCollection<T> {
    private final Collection<? extends T> source;

    public FilteredCollection(Collection<? extends T> source) {
        this.source = source;
    }

    protected abstract boolean filter(T element);

    /**
     * An element the filter cannot take (the source may be a raw collection of wider type) is
     * not in the view.
     */
    private boolean accepts(T element) {
        try {
            return filter(element);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public Iterator<T> iterator() {
        final Iterator<? extends T> it = source.iterator();
        return new Iterator<T>() {
            private T next;
            private boolean ready;

            public boolean hasNext() {
                while (!ready && it.hasNext()) {
                    T candidate = it.next();
                    if (accepts(candidate)) {
                        next = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            public T next() {
                if (!hasNext()) throw new NoSuchElementException();
                ready = false;
                return next;
            }
        };
    }

    public int size() {
        int size = 0;
        for (Iterator<T> it = iterator(); it.hasNext(); it.next())
            size++;
        return size;
    }
}
