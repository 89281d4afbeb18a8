/*
 * Keeps the customer's favourite stores as one Gson-encoded JSON list under a single key of a
 * private preferences file, reached through one shared instance. Every read parses the whole list
 * and marks each store as a favourite. Every change rebuilds the list and writes it back with
 * apply, which returns before the write reaches disk. No Context is held, so each call must pass
 * one.
 */
package favourites;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import store.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's favourite stores, kept as JSON in a private preferences file.
 */
public class FavouriteStoreStorage {

    private static final String KEY = "favouriteStores";
    private static FavouriteStoreStorage instance;
    private final Gson gson = new Gson();

    public static synchronized FavouriteStoreStorage getInstance() {
        if (instance == null) instance = new FavouriteStoreStorage();
        return instance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("FavouriteStorePrefs", Context.MODE_PRIVATE);
    }

    public List<Store> getFavourites(Context context) {
        // A missing key reads as "[]", so an empty store gives an empty list rather than null.
        List<Store> stores = gson.fromJson(preferences(context).getString(KEY, "[]"), new TypeToken<List<Store>>() {}.getType());
        for (Store store : stores) store.setFavourite(true);
        return stores;
    }

    public boolean isFavourite(Context context, String storeId) {
        for (Store store : getFavourites(context)) {
            // Stores are matched by id only, and a stored store with a null id never matches.
            if (store.getId() != null && store.getId().equals(storeId)) return true;
        }
        return false;
    }

    /**
     * Makes the store the one favourite store.
     */
    public void saveStore(Context context, Store store) {
        List<Store> stores = new ArrayList<>();
        stores.add(store);
        write(context, stores);
    }

    public void addFavourite(Context context, Store store) {
        List<Store> stores = getFavourites(context);
        // isFavourite reads and parses the preferences a second time; an id already stored is not
        // added again, so there are no duplicates, though the list is still rewritten.
        if (!isFavourite(context, store.getId())) stores.add(store);
        write(context, stores);
    }

    public void clearFavourites(Context context) {
        preferences(context).edit().remove(KEY).apply();
    }

    /**
     * Nothing is held open; the favourites stay stored.
     */
    public void close(Context context) {
    }

    private void write(Context context, List<Store> stores) {
        preferences(context).edit().putString(KEY, gson.toJson(stores)).apply();
    }
}
