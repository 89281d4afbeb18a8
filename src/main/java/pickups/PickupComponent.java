/*
 * Builds the pickup parts once, in the constructor, and hands out the same instances for the
 * component's life: one listener manager and two repositories. Nothing here needs a call order;
 * the getters only return the fields.
 */
package pickups;

import android.content.Context;

import settings.PreferencesStore;

/**
 * The proximity SDK's pickup parts: the app's listeners, and where pickups and their places are kept.
 */
public class PickupComponent {
    private final CentralPickupManager centralPickupManager = new CentralPickupManager();
    private final PickupPlaceRepository pickupPlaceRepository;
    private final PickupRepository pickupRepository;

    public PickupComponent(Context context) {
        // Both repositories write into this one store; their key prefixes, "Pickup_" and
        // "PickupPlace_", keep their entries apart.
        PreferencesStore store = new PreferencesStore(context, "proximity_pickups");
        pickupPlaceRepository = new PickupPlaceRepository(store);
        pickupRepository = new PickupRepository(store);
    }

    public CentralPickupManager getCentralPickupManager() {
        return centralPickupManager;
    }

    public PickupPlaceRepository getPickupPlaceRepository() {
        return pickupPlaceRepository;
    }

    public PickupRepository getPickupRepository() {
        return pickupRepository;
    }
}
