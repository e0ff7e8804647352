/*
 * Wraps an iterator and yields only the elements that are instances of a given class, typed as
 * that class. It looks one match ahead, so hasNext just checks the buffered element.
 */
package com.miremex.ui;

import java.util.Iterator;

public class FilteringIterator<T>
    implements Iterator<T>
{
    private final Iterator<?> source;
    private final Class<T> type;
    private T nextMatch;
    
    public FilteringIterator(Iterable<?> objects, Class<T> type)
    {
        this(objects.iterator(), type);
    }
    
    public FilteringIterator(Iterator<?> iterator, Class<T> type)
    {
        this.type = type;
        source = iterator;
        // Fetching the first match here lets hasNext answer correctly before next is ever called.
        advance();
    }

    // Moves to the next element of the source that is an instance of the type
    private void advance()
    {
        nextMatch = null;
        while (source.hasNext() && nextMatch == null) {
            Object n = source.next();
            // Null elements never match, since isInstance is false for null, so a null buffer can
            // mark the end of iteration.
            if (type.isInstance(n)) {
                nextMatch = (T) n;
            }
        }
    }

    @Override
    public boolean hasNext()
    {
        return (nextMatch != null);
    }

    @Override
    public T next()
    {
        T res = nextMatch;
        advance();
        return res;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("remove is unsupported");
    }

}
