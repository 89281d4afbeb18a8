/*
 * Gson fills stores from the response's "stores" key, and getStores returns the list as read.
 */
package store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of store locations.
 */
public class StoreListResponse {

    @SerializedName("stores")
    @Expose
    private List<Store> stores;

    public List<Store> getStores() {
        return stores;
    }
}
