/*
 * Holds the expiring cache of resolved beacon regions and the key format used to look up entries
 * in it.
 */
package beacon.sightings;

import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.protocol.ibeacon.BeaconRegion;

import persistence.ExpiringCache;

/**
 * Repository cache of third-party iBeacon resolutions.
 *
 */
public final class ResolvedIBeaconRepo {

    public ExpiringCache<BeaconRegion[]> cache = new ExpiringCache<BeaconRegion[]>(BeaconRegion[].class, 12 * 60 * 60L, "Resolved_IBeacon_Repo");


    /**
     * The key is uuid, major and minor joined by underscores; for example, major 1 and minor 2 end
     * the key with "_1_2".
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

}
