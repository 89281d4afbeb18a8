/*
 * Walks the positions of an indexed source in both directions with one cursor that sits between
 * elements; subclasses supply only get.
 */
package app.location;

import java.util.NoSuchElementException;

/**
 * A list iterator over positions 0 to size - 1 that reads each element through get.
 */
abstract class IndexedIterator extends UnmodifiableListIterator {
    private final int size;
    private int position;

    /**
     * position may equal size, which starts the walk at the end where only previous can move; a
     * value outside 0 to size throws before any field is set.
     */
    protected IndexedIterator(int size, int position) {
        Preconditions.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    protected abstract Object get(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // next reads and then advances, while previous steps back and then reads, so next followed
        // by previous returns the same element twice.
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
