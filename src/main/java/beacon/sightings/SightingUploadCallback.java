package beacon.sightings;

import callbacks.ResponseCallback;

import com.ralrelix.proximity.core.service.protocol.EmptyResponse;

import java.util.List;

import persistence.UploadQueue;

import sync.ResponseWaiter;

/**
 * The type Sighting upload callback.
 *
 */
public final class SightingUploadCallback implements ResponseCallback {
    public final SightingsManager manager;
    public final ResponseWaiter waiter;

    /**
     * Instantiates a new Sighting upload callback.
     *
     * @param manager the {@link SightingsManager}
     * @param sightingsToRemove the third-party ibeacon sightings being uploaded
     * @param waiter the waiter to unblock if successful/unsuccessful
     */
    public SightingUploadCallback(SightingsManager manager, List sightingsToRemove, ResponseWaiter waiter) {
        // sightingsToRemove is not stored. On success the callback removes whatever the queue
        // marks as in flight.
        this.manager = manager;
        this.waiter = waiter;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public final void onSuccess(Object response) {
        EmptyResponse emptyResponse = (EmptyResponse) response;
        UploadQueue queue = manager.sightingsQueue;
        // The removal of sent items, the clearing of inFlight and the reset of the in-flight time
        // all happen under the queue's monitor.
        synchronized (queue) {
            queue.items.removeAll(queue.inFlight);
            queue.inFlight.clear();
            // The idle marker is half of Long.MAX_VALUE, so adding the upload interval in
            // getNextExecutionTime cannot overflow.
            queue.inFlightTime = Long.MAX_VALUE >> 1;
        }
        SightingsManager.LOG.getClass();
        this.waiter.onSuccess(null);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public final void onFailure(int statusCode, String statusMessage) {
        SightingsManager.LOG.getClass();
        // The queue is left untouched, so in-flight sightings stay in items.
        this.waiter.onFailure(statusCode, statusMessage);
    }
}
