/*
 * Stand-in for the host program's object model: a concatenation of collections.
 */
package com.xj.miremex.objectmodel.elements.util;

import java.util.*;

/**
 * Iterates over the given collections one after another in argument order, skipping any that are
 * null.
 */
public class JointCollection<T> implements Iterable<T> {
    private final Collection<? extends T>[] parts;

    @SafeVarargs
    public JointCollection(Collection<? extends T>... parts) {
        this.parts = parts;
    }

    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int part;
            private Iterator<? extends T> current = Collections.emptyIterator();

            public boolean hasNext() {
                while (!current.hasNext() && part < parts.length) {
                    Collection<? extends T> next = parts[part++];
                    if (next != null) current = next.iterator();
                }
                return current.hasNext();
            }

            public T next() {
                if (!hasNext()) throw new NoSuchElementException();
                return current.next();
            }
        };
    }
}
