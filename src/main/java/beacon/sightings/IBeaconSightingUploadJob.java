/*
 * Periodic job that drains the sightings upload queue in one batch per run and posts it to the
 * service, blocking until the callback reports the result. The next run time comes from the
 * queue's timestamps plus a configurable interval. SightingUploadCallback clears the in-flight
 * state on success and releases the waiter, and SightingProcessor reschedules this job whenever it
 * queues a sighting.
 */
package beacon.sightings;

import client.ServiceClient;

import com.ralrelix.internal.ibeacon.PostiBeaconSightingsRequest;
import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.proximity.core.service.protocol.EmptyResponse;

import java.util.ArrayList;
import java.util.List;

import jobs.Job;

import logging.Logger;

import persistence.UploadQueue;

import scheduling.JobContext;
import scheduling.JobScheduler;

import settings.Configuration;

import sync.ResponseWaiter;

/**
 * Whitelist upload job to periodically check for the queued locally discovered third-party
 * iBeacons against the whitelist.
 *
 */
public final class IBeaconSightingUploadJob extends Job {
    public static final Logger LOG = new Logger(IBeaconSightingUploadJob.class.getName());
    /**
     * Fallback interval of 300000 ms, which is five minutes, used when the configuration has no
     * upload interval.
     */
    private static final long DEFAULT_SIGHTINGS_UPLOAD_INTERVAL_IN_MILLIS = 300000L;
    public SightingsManager manager;
    public Configuration config;

    /**
     * Instantiates a new iBeacon sighting upload {@link Job}.
     *
     * @param scheduler the {@link JobScheduler}
     * @param jobContext the {@link JobContext}
     * @param manager the sighting manager
     * @param config the config
     */
    public IBeaconSightingUploadJob(JobScheduler scheduler, JobContext jobContext,
                                    SightingsManager manager, Configuration config) {
        super(scheduler, jobContext, "iBeaconSightingUploadJob");
        this.manager = manager;
        this.config = config;
    }

    /**
     * {@inheritDoc}
     *
     * @see Job#getNextExecutionTime()
     */
    @Override
    public final long getNextExecutionTime() {
        UploadQueue queue = manager.sightingsQueue;
        // Anchors on the oldest queued or in-flight item, but never earlier than the last run.
        // Example: earliest item at 1000, nothing in flight (inFlightTime reset to Long.MAX_VALUE
        // >> 1), last run at 500 gives max(min(1000, huge), 500) = 1000, so with the default
        // interval the next run is at 301000.
        long lastTime = Math.max(Math.min(queue.earliestTime, queue.inFlightTime), getLastExecutionTime());
        Configuration config = this.config;
        config.ensureLoaded();
        long sightingsUploadIntervalInMillis = config.getLong(config.properties.getSightingsUploadIntervalInMillis(), DEFAULT_SIGHTINGS_UPLOAD_INTERVAL_IN_MILLIS);
        return lastTime + sightingsUploadIntervalInMillis;
    }

    /**
     * {@inheritDoc}
     *
     * @see Job#getMinimumDelay()
     */
    @Override
    public final long getMinimumDelay() {
        // Runs are spaced at least 60000 ms, one minute, apart.
        return 60 * 1000L;
    }

    /**
     * {@inheritDoc}
     *
     * @see Job#isRepeating()
     */
    @Override
    public final boolean isRepeating() {
        return true;
    }

    /**
     * Uploads the queued sightings and blocks until the upload has finished.
     *
     * @see Job#execute()
     */
    @Override
    public final void execute() throws Exception {
        LOG.getClass();
        final ResponseWaiter<EmptyResponse> waiter = new ResponseWaiter<EmptyResponse>();
        SightingsManager manager = this.manager;
        // An empty queue ends the run at once, without sending or waiting.
        if (manager.sightingsQueue.size() >= 1) {
            List<SightingiBeacon> sightings = manager.sightingsQueue.takeBatch();
            // The cast requires takeBatch to return an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<SightingiBeacon> batch = (ArrayList<SightingiBeacon>) sightings;
            batch.size();
            SightingsManager.LOG.getClass();
            PostiBeaconSightingsRequest request = new PostiBeaconSightingsRequest();
            ArrayList<SightingiBeacon> copies = new ArrayList<SightingiBeacon>();
            for (SightingiBeacon sighting : batch) {
                // The request carries clones, while the callback receives the original batch list.
                copies.add((SightingiBeacon) sighting.clone());
            }
            request.setIbeaconSightings(copies);
            request.setReceiverUuid(manager.registration.getRegistration().getReceiverUUID());
            ServiceClient client = manager.serviceClient;
            SightingUploadCallback callback = new SightingUploadCallback(manager, sightings, waiter);
            new SightingsUploader(client.requestContext).send(request, callback, client.transport, client.serializer);
        } else {
            return;
        }
        // wait until the callback has released the waiter
        synchronized (waiter) {
            // Loops rather than waiting once, so a wakeup before the callback sets done does not
            // end the wait; the run continues only after the waiter is marked done.
            while (!waiter.done) {
                waiter.wait();
            }
            Exception error = waiter.error;
            if (error != null) {
                // Rethrowing the failure recorded by the waiter makes the run itself fail instead
                // of returning normally.
                throw error;
            }
        }
    }
}
