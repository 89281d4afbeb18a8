package persistence;

import java.util.ArrayList;
import java.util.List;

import scheduling.Clock;

/**
 * Items waiting to be uploaded. An upload takes the items queued so far as its batch (they stay queued, marked in
 * flight, until the upload's success removes them). earliestTime is when the oldest item not yet in a batch was
 * queued, inFlightTime when the batch in flight was taken; each is IDLE (half of Long.MAX_VALUE, so that adding an
 * interval cannot overflow) when there is no such item or batch.
 */
public class UploadQueue<T> {
    public static final long IDLE = Long.MAX_VALUE >> 1;

    private final Clock clock;
    public final List<T> items = new ArrayList<>();
    public final List<T> inFlight = new ArrayList<>();
    public long earliestTime = IDLE;
    public long inFlightTime = IDLE;

    public UploadQueue(Clock clock) {
        this.clock = clock;
    }

    public synchronized void add(T item) {
        items.add(item);
        earliestTime = Math.min(earliestTime, clock.now());
    }

    public synchronized int size() {
        return items.size();
    }

    /**
     * Marks every queued item in flight and returns them, in the order they were queued.
     */
    public synchronized ArrayList<T> takeBatch() {
        inFlight.clear();
        inFlight.addAll(items);
        inFlightTime = clock.now();
        earliestTime = IDLE;
        return new ArrayList<>(inFlight);
    }
}
