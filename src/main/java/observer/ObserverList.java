package observer;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers, each once, in the order they were added; an iteration runs over them as they stood when it began.
 */
public class ObserverList<T> implements Iterable<T> {
    private final List<T> observers = new CopyOnWriteArrayList<>();

    public void addObserver(T observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new ListIteratorImpl<>(observers.iterator());
    }
}
