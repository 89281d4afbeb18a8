package beacon.sightings;

import callbacks.ResponseCallback;

import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.protocol.ibeacon.BeaconRegion;

import java.util.List;

import persistence.ExpiringCache;

/**
 * Callback to manage the state which is queued up to be resolved (or retrieved from the
 * in-memory cache), the individual regions which match the provided iBeacon major and minor,
 * and cache the resolved regions in the in-memory ResolvedIBeaconRepo.
 *
 */
public final class RegionResolveCallback implements ResponseCallback {

    public final RegionStateManager parent;
    public final String key;
    public final SightingiBeacon beacon;

    /**
     * Instantiates a new Region resolve callback.
     *
     * @param beaconManager the {@link RegionStateManager} to handle interfacing with the queued up resolved and
     * unresolved iBeacons to be processed
     * @param key the key
     * @param beacon the individual sighting iBeacon
     */
    public RegionResolveCallback(RegionStateManager beaconManager, String key, SightingiBeacon beacon) {
        this.parent = beaconManager;
        this.key = key;
        this.beacon = beacon;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public final void onSuccess(Object response) {
        // The response must be a List of BeaconRegion. On success the key is removed from
        // unresolvedKeys; on failure it is added back, and nothing is cached.
        List regions = (List) response;

        // remove the key from the resolution guard
        parent.unresolvedKeys.remove(key);

        // cache the region
        ResolvedIBeaconRepo cache = parent.resolvedRepo;
        SightingiBeacon beacon = RegionResolveCallback.this.beacon;
        // A null beacon or null regions skips caching, but updateRegionStates still runs with
        // those values.
        if (beacon != null && regions != null) {
            ExpiringCache<BeaconRegion[]> sightingsCache = cache.cache;
            String key = cache.toKey(beacon);
            // An empty list caches an empty array, which is distinct from no entry.
            BeaconRegion[] foundRegions = (BeaconRegion[]) regions.toArray(new BeaconRegion[0]);
            // A key that already has an expiry gets only its value replaced, leaving the stored
            // expiry unchanged. A new key goes through put.
            if (sightingsCache.expiries.get(key, Long.class) != null) {
                // there was a previous entry, refresh it
                sightingsCache.values.put(key, foundRegions);
            } else {
                // there was no previous entry, so go ahead and store it
                sightingsCache.put(key, foundRegions);
            }
        }

        // update the parent region states with the parsed regions
        parent.updateRegionStates(RegionResolveCallback.this.beacon, regions);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public final void onFailure(int statusCode, String statusMessage) {

        // add the key to the resolution guard
        parent.unresolvedKeys.add(key);
    }
}
