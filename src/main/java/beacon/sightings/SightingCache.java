package beacon.sightings;

import beacons.BeaconService;

import com.ralrelix.internal.ibeacon.SightingiBeacon;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

import settings.Configuration;

/**
 * Cache of all third-party iBeacons based on the uuid-major-minor keys. Used to ensure
 * only unique third-party iBeacons are sent to the server for verification on the whitelist.
 *
 */
public final class SightingCache {
    public static final Logger LOG = new Logger(BeaconService.class.getName());
    /**
     * Holds the latest accepted sighting for each uuid_major_minor key.
     */
    public ConcurrentHashMap<String, SightingiBeacon> sightingsByKey;
    public Configuration config;

    /**
     * Instantiates a new Sighting cache.
     *
     * @param config the config
     */
    public SightingCache(Configuration config) {
        this.config = config;
        this.sightingsByKey = new ConcurrentHashMap<String, SightingiBeacon>();
    }

    /**
     * With major 1 and minor 2 the key is "<uuid>_1_2". Sightings with the same three values share
     * one entry.
     */
    public final String toKey(SightingiBeacon beacon) {
        StringBuilder key = new StringBuilder();
        key.append(beacon.getUuid());
        key.append("_");
        key.append(beacon.getMajor());
        key.append("_");
        key.append(beacon.getMinor());
        return key.toString();
    }

    /**
     * Checks if the newSighting date occurs after the interval from the lastSighting date has passed.
     *
     * @param newSighting the new sighting
     * @param lastSighting the last sighting
     * @return true if newSighting date has elapsed past the lastSighting based on the minimum
     * third-party interval, false otherwise
     */
    public final boolean isAfterInterval(SightingiBeacon newSighting, SightingiBeacon lastSighting) {
        boolean result = false;
        // Returns false when either date is null, so a sighting without a date never passes the
        // interval check.
        if (lastSighting.getDate() != null) {
            long lastSightingTime = lastSighting.getDate().getTime();
            Configuration config = this.config;
            config.ensureLoaded();
            // Defaults to 10000 ms. If the last sighting was at t, a new one passes only when
            // strictly after t + 10000.
            long tpsIntervalMillis = config.getLong(config.properties.getThirdPartySightingIntervalInMillis(), 10000L);
            long calculatedTime = lastSightingTime + tpsIntervalMillis;
            Date dateToCheckAgainst = new Date(calculatedTime);
            Date newSightingTime = newSighting.getDate();
            if (newSightingTime != null) {
                // Date.after is strict, so a sighting exactly at the boundary still counts as
                // inside the interval.
                result = newSightingTime.after(dateToCheckAgainst);
            }
        }
        return result;
    }


}
