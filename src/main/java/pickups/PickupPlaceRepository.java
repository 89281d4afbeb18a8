package pickups;

import com.ralrelix.internal.orders.PickupPlace;

import java.io.IOException;

import settings.PreferencesStore;

/**
 * The pickup places fetched so far, by UUID; kept across restarts.
 */
public class PickupPlaceRepository {
    private final PreferencesStore store;

    public PickupPlaceRepository(PreferencesStore store) {
        this.store = store;
    }

    public void save(PickupPlace place) throws IOException {
        store.save("PickupPlace_" + place.getUuid(), place);
    }
}
