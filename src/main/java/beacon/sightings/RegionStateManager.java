package beacon.sightings;

import com.ralrelix.internal.ibeacon.SightingiBeacon;
import com.ralrelix.protocol.ibeacon.BeaconRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which beacon regions each third-party iBeacon was last seen in, once the server has resolved its regions: the
 * keys (uuid_major_minor) whose resolution failed, the resolved regions cached, and the regions by beacon.
 */
public final class RegionStateManager {
    public final Set<String> unresolvedKeys = ConcurrentHashMap.newKeySet();
    public final ResolvedIBeaconRepo resolvedRepo = new ResolvedIBeaconRepo();
    public final Map<String, List<BeaconRegion>> regionsByBeacon = new ConcurrentHashMap<>();

    /**
     * A beacon without regions is in none; a null beacon changes nothing.
     */
    public void updateRegionStates(SightingiBeacon beacon, List<BeaconRegion> regions) {
        if (beacon == null) {
            return;
        }
        regionsByBeacon.put(resolvedRepo.toKey(beacon), regions != null ? new ArrayList<>(regions) : Collections.<BeaconRegion>emptyList());
    }
}
