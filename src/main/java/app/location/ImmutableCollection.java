package app.location;

import java.util.AbstractCollection;

/**
 * A collection that cannot change; the inherited mutators throw UnsupportedOperationException.
 * Array-backed subclasses expose their backing array and the range of it they use.
 */
public abstract class ImmutableCollection extends AbstractCollection {

    ImmutableCollection() {
    }

    public abstract UnmodifiableIterator unmodifiableIterator();

    /**
     * A list of the same elements in iteration order.
     */
    public abstract ImmutableList asImmutableList();

    /**
     * True when the collection is a view of a larger backing array.
     */
    abstract boolean isPartialView();

    /**
     * The backing array, or null when there is none.
     */
    Object[] internalArray() {
        return null;
    }

    int internalOffset() {
        throw new UnsupportedOperationException();
    }

    int internalLength() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the elements into dst from index offset and returns the index after the last one.
     */
    int copyIntoArray(Object[] dst, int offset) {
        for (Object element : this) {
            dst[offset++] = element;
        }
        return offset;
    }
}
