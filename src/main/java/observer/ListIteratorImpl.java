package observer;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an observer list: current is the observer at hand, null once all are passed; advance moves to the next.
 */
public class ListIteratorImpl<T> implements Iterator<T> {
    private final Iterator<T> items;
    public T current;

    ListIteratorImpl(Iterator<T> items) {
        this.items = items;
        advance();
    }

    public void advance() {
        current = items.hasNext() ? items.next() : null;
    }

    @Override
    public boolean hasNext() {
        return current != null;
    }

    @Override
    public T next() {
        if (current == null) {
            throw new NoSuchElementException();
        }
        T item = current;
        advance();
        return item;
    }
}
