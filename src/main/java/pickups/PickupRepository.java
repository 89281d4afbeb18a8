package pickups;

import com.ralrelix.internal.orders.InternalPickup;

import java.io.IOException;

import settings.PreferencesStore;

/**
 * The pickups the SDK follows, by pickup UUID; kept across restarts.
 */
public class PickupRepository {
    private final PreferencesStore store;

    public PickupRepository(PreferencesStore store) {
        this.store = store;
    }

    public void save(InternalPickup pickup) throws IOException {
        store.save("Pickup_" + pickup.getPickupUuid(), pickup);
    }
}
