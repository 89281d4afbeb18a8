package beacon.sightings;

import com.ralrelix.internal.ibeacon.SightingiBeacon;

import java.util.Objects;

/**
 * Processes a single third-party iBeacon sighting for the {@link IBeaconSightingUploadJob}.
 *
 */
public final class SightingProcessor implements Runnable {
    public final SightingsManager manager;
    public final SightingiBeacon sighting;

    /**
     * Instantiates a new Sighting processor.
     *
     * @param manager the sightings manager
     * @param sighting the individual sighting
     */
    public SightingProcessor(SightingsManager manager, SightingiBeacon sighting) {
        this.manager = manager;
        this.sighting = sighting;
    }

    /**
     * Add a sighting to the in-memory cache if it doesn't exist or if the time interval has passed (since
     * the last sighting), add it to the send queue, and then notify the upload job of a new sighting.
     */
    @Override
    public final void run() {
        SightingsManager manager = this.manager;
        SightingiBeacon candidate = this.sighting;
        SightingCache cache = manager.sightingsCache;
        String key = cache.toKey(candidate);
        SightingiBeacon lastSighting = cache.sightingsByKey.get(key);
        SightingiBeacon sightingToSend;
        // There are three outcomes. A first sighting of a key is cached and sent. A repeat within
        // the interval is dropped. A repeat after the interval replaces the cached entry and is
        // sent.
        if (lastSighting != null) {
            if (!cache.isAfterInterval(candidate, lastSighting)) {
                candidate.getPayload();
                Objects.toString(candidate.getDate());
                SightingCache.LOG.getClass();
                sightingToSend = null;
            } else {
                candidate.getPayload();
                Objects.toString(candidate.getDate());
                SightingCache.LOG.getClass();
                // Only sent sightings are cached, so the interval runs from the last accepted
                // sighting, not the last one seen.
                cache.sightingsByKey.put(cache.toKey(candidate), candidate);
                sightingToSend = candidate;
            }
        } else {
            candidate.getPayload();
            Objects.toString(candidate.getDate());
            SightingCache.LOG.getClass();
            cache.sightingsByKey.put(key, candidate);
            sightingToSend = candidate;
        }
        if (sightingToSend != null) {
            // Rescheduling lets the upload job recompute its next run from the queue's times.
            // uploadJob must already be assigned on the manager.
            manager.sightingsQueue.add(candidate);
            manager.sightingsQueue.size();
            SightingsManager.LOG.getClass();
            manager.uploadJob.reschedule();
            candidate.getUuid();
            Objects.toString(candidate.getDate());
        } else {
            candidate.getUuid();
            Objects.toString(candidate.getDate());
            SightingsManager.LOG.getClass();
        }
    }
}
