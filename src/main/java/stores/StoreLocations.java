package stores;

import java.util.List;

import store.Store;

/**
 * The stores that a cart can be collected from, as the store locations call returns them.
 */
public class StoreLocations {
    private List<Store> locations;

    public List<Store> getLocations() {
        return locations;
    }
}
