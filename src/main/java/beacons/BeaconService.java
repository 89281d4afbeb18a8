package beacons;

/**
 * The proximity SDK's beacon scanning; its name is the logger name of the sighting cache.
 */
public final class BeaconService {

    private BeaconService() {
    }
}
