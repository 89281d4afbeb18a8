package beacon.sightings;

import java.util.List;
import java.util.UUID;

import settings.Configuration;

/**
 * Filter to limit a third-party iBeacon against the whitelist.
 *
 */
public final class BeaconUuidFilter {
    public Configuration config;

    /**
     * Instantiates a new Beacon uuid filter.
     *
     * @param config the config
     */
    public BeaconUuidFilter(Configuration config) {
        this.config = config;
    }

    /**
     * Check if the iBeacon's uuid is whitelisted. The service uuid is never treated as whitelisted.
     *
     * @param uuid the beacon's uuid
     * @return true if uuid is whitelisted, false otherwise
     */
    public final boolean isUuidWhitelisted(UUID uuid) {
        final String SERVICE_UUID = "D77657C4-52A7-426F-B9D0-D71E10798C8A";
        String uuidStr = uuid.toString();
        List<String> uuids = this.config.getWhitelistedUuids();
        // UUID.toString yields lower case, so the service UUID is compared ignoring case.
        if (uuidStr != null && SERVICE_UUID.equalsIgnoreCase(uuidStr)) {
            return false;
        }
        if (uuidStr == null) {
            return false;
        }
        else if (uuids == null || uuids.size() == 0) {
            // An empty or missing whitelist rejects every uuid.
            return false;
        }
        // contains is case-sensitive, so an entry matches only in the exact form UUID.toString
        // produces.
        return uuids.contains(uuidStr);
    }
}
