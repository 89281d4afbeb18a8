/*
 * Holds store-finder state in a singleton that fetches store lists and single stores from a remote
 * repository, marks favourites from local storage, fills in distances from the user's location,
 * and keeps name- and distance-sorted copies in its list fields. loadStores caches the full list
 * in allStores. A non-search loadNearby call then filters allStores by name without the network,
 * while searchStores sends the query to the remote source. Loading flags stop duplicate requests.
 * Every onResult call here passes the internal list fields themselves, which later calls clear and
 * refill.
 */
package app.unit;

import android.content.Context;
import android.location.Location;

import com.vallario.domain.entities.store.UserLocation;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;
import app.storelocator.StoreLocatorRepository;
import favourites.FavouriteStoreStorage;
import store.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreLocator {


    public enum DistanceUnit {
        Miles, Kilometers
    }

    private StoreLocatorRepository remoteSource;
    private FavouriteStoreStorage localSource;
    private static StoreLocator instance;

    /**
     * nearbyLoading is true while a remote loadStores request is pending. nearbyLoaded means
     * allStores holds a successful reply, and it is reset whenever loadStores goes to the network.
     */
    private boolean nearbyLoading = false;
    private boolean nearbyLoaded = false;
    /**
     * True while a remote search is pending; loadNearby skips search requests until it clears.
     */
    private boolean searchLoading = false;

    /**
     * Query last sent to the remote search; a local filter in loadNearby resets it to the empty
     * string.
     */
    private String searchQuery = "";

    /**
     * Full result of the last remote loadStores; the source for filterByName and for cached
     * rebuilds.
     */
    private final List<Store> allStores = new ArrayList<>();
    /**
     * populateDistanceLists fills nearbyStores, sortedStores and favourites. populateLists fills
     * searchByDistance, searchByName and searchResults, and also refills favourites.
     */
    private final List<Store> nearbyStores= new ArrayList<>();
    private final List<Store> sortedStores= new ArrayList<>();
    private final List<Store> favourites= new ArrayList<>();
    private final List<Store> searchByDistance= new ArrayList<>();
    private final List<Store> searchByName= new ArrayList<>();
    private final List<Store> searchResults= new ArrayList<>();
    /**
     * Last single store loaded; loadStoreDetails reuses it when the id matches, and getDistanceTo
     * updates it.
     */
    private Store selectedStore;

    /**
     * The arguments are used only when no instance exists, that is on the first call or after
     * close.
     */
    public static StoreLocator getInstance(StoreLocatorRepository remoteSource, FavouriteStoreStorage localSource) {
        if (instance==null) {
            instance = new StoreLocator(remoteSource, localSource);
        }
        return instance;
    }

    private StoreLocator(StoreLocatorRepository remoteSource, FavouriteStoreStorage localSource) {
        this.remoteSource = remoteSource;
        this.localSource = localSource;
      }

    /**
     * Empties the lists that populateDistanceLists appends to, so a rebuild does not duplicate
     * entries.
     */
    private void clearSearch() {
        nearbyStores.clear();
        sortedStores.clear();
        favourites.clear();
    }

    /**
     * Empties the lists that populateLists appends to, including the shared favourites list.
     */
    private void clearNearby() {
        searchByDistance.clear();
        searchByName.clear();
        searchResults.clear();
        favourites.clear();
    }

    /**
     * Sets the favourite flag from local storage by store id; the same object is changed and
     * returned.
     */
    private Store applyStoreDetails(Context context, Store store) {
        store.setFavourite(localSource.isFavourite(context, store.getId()));
        return store;
    }

    /**
     * Leaves the store untouched, with whatever distance it already had, unless a distance is
     * requested and a location is known.
     */
    private Store applyDistance(Store store, boolean populateDistance, UserLocation userLocation) {
        return populateDistance && userLocation !=null ? calculateDistance(userLocation, store) : store;
    }

    /**
     * Looks a store up by client id. Offline it fails with 1 without a remote call; success
     * replaces selectedStore.
     */
    public void loadStore(Context context, ConnectivityChecker connectivityChecker, String clientId, final ResultCallback<Store> callback) {
        if (connectivityChecker.isOnline()) {
            remoteSource.loadStoreDetailsByClientId(context, connectivityChecker, clientId, new ResultCallback<Store>() {
                @Override
                public void onSuccess(Store store) {
                    selectedStore = store;
                    selectedStore = applyStoreDetails(context,selectedStore);
                    callback.onSuccess(selectedStore);
                }

                @Override
                public void onError(int result) {
                    callback.onError(result);
                }
            });
        }
        else {
            callback.onError(1);
        }
    }

    public void loadStoreDetails(Context context, ConnectivityChecker connectivityChecker, String storeId, boolean populateDistance, UserLocation userLocation, final ResultCallback<Store> callback) {
        // Cache hit: no network is used, so this works offline. The favourite flag and distance
        // are still recomputed, since either may have changed.
        if (selectedStore!=null && selectedStore.getId().equals(storeId)) {
            selectedStore = applyStoreDetails(context,selectedStore);
            selectedStore = applyDistance(selectedStore, populateDistance, userLocation);
            callback.onSuccess(selectedStore);
        }
        else {
            if (connectivityChecker.isOnline()) {
                remoteSource.loadStoreDetails(context, connectivityChecker, storeId, populateDistance, userLocation, new ResultCallback<Store>() {
                    @Override
                    public void onSuccess(Store store) {
                        selectedStore = store;
                        selectedStore = applyStoreDetails(context,selectedStore);
                        selectedStore = applyDistance(selectedStore, populateDistance, userLocation);
                        callback.onSuccess(selectedStore);
                    }

                    @Override
                    public void onError(int result) {
                        callback.onError(result);
                    }
                });
            }
            else {
                callback.onError(1);
            }
        }
    }

    /**
     * Sorts the given list in place, ignoring case, and returns the same list, so the caller's
     * list is reordered.
     */
    public List<Store> sortByName(List<Store> unsorted) {
        Collections.sort(unsorted, (s1, s2) -> compareByName(s1, s2));
        return unsorted;
    }
    public List<Store> sortByDistance(List<Store> unsorted) {
        Collections.sort(unsorted, (s1, s2) -> compareByDistance(s1, s2));
        return unsorted;
    }

    private static int compareByName(Store s1, Store s2) {
        return s1.getName().compareToIgnoreCase(s2.getName());
    }

    private static int compareByDistance(Store s1, Store s2) {
        // Stores without coordinates (-1) come after every real distance.
        boolean unknown1 = s1.getDistance() < 0;
        boolean unknown2 = s2.getDistance() < 0;
        // Example: distances 5, -1 and 2 sort as 2, 5, -1, because Boolean.compare puts false
        // (known) before true.
        return unknown1 != unknown2 ? Boolean.compare(unknown1, unknown2) : Float.compare(s1.getDistance(), s2.getDistance());
    }
    
    /**
     * Location.distanceBetween writes the distance in meters into dist[0]; 0 is returned when
     * either location is null.
     */
    private float distanceMeters(UserLocation location1, UserLocation location2) {
        if (location1!=null && location2!=null) {
            float[] dist = new float[1];
            Location.distanceBetween(location1.getLatitude(), location1.getLongitude(), location2.getLatitude(), location2.getLongitude(), dist);
            return dist[0];
        }
        return 0;
    }

    /**
     * addAll copies each list at that moment. So searchResults keeps the incoming order, and
     * searchByName keeps name order even though stores is then re-sorted by distance in place.
     * Without a usable location, searchByDistance gets the name-sorted list, and favourites stay
     * unsorted with no distances.
     */
    public void populateLists(boolean populateDistance, UserLocation userLocation, Context context, List<Store> stores) {
        clearNearby();
        searchResults.addAll(stores);
        searchByName.addAll(sortByName(stores));
        if (populateDistance && userLocation !=null) {
            stores = updateDistances(userLocation, stores);
            searchByDistance.addAll(sortByDistance(stores));

            // Favourites are read from storage as their own list, so they get their own distance
            // pass and sort.
            List<Store> f = localSource.getFavourites(context);
            f = updateDistances(userLocation, f);
            favourites.addAll(sortByDistance(f));
        }
        else {
            searchByDistance.addAll(stores);
            favourites.addAll(localSource.getFavourites(context));
        }
    }

    /**
     * Appends without clearing, so callers run clearSearch first. nearbyStores is always built
     * from allStores, whatever stores holds. Both callers here pass allStores, so allStores itself
     * is sorted by name and then, with a location, by distance. Without a location, sortedStores
     * ends up in name order.
     */
    public void populateDistanceLists(boolean populateDistance, UserLocation userLocation, List<Store> stores, Context context) {
        nearbyStores.addAll(sortByName(allStores));
        if (populateDistance && userLocation !=null) {
            stores = updateDistances(userLocation, stores);
            sortedStores.addAll(sortByDistance(stores));

            List<Store> f = localSource.getFavourites(context);
            f = updateDistances(userLocation, f);
            favourites.addAll(sortByDistance(f));
        }
        else {
            sortedStores.addAll(stores);
            favourites.addAll(localSource.getFavourites(context));
        }
    }

    /**
     * With search true and a remote search pending, this returns without calling the callback.
     * Otherwise a non-null stored query sends the new query to searchStores, and a null one
     * returns the cached search lists.
     */
    public void loadNearby(boolean search, Context context, String searchQuery, ConnectivityChecker connectivityChecker, boolean populateDistance, UserLocation userLocation, final StoreListCallback callback) {
        if (search) {
            if (!searchLoading) {
                if (this.searchQuery!=null) {
                    searchStores(search, context, searchQuery, connectivityChecker, populateDistance, userLocation, callback);
                }
                else {
                    callback.onResult(searchByDistance, favourites, searchByName, searchResults);
                }
            }
        }
        else {
            // The non-search path filters allStores locally, with no network; searchQuery must be
            // non-null because filterByName lowercases it.
            this.searchQuery="";
            List<Store> f = filterByName(searchQuery);
            populateLists(populateDistance, userLocation, context, f);
            callback.onResult(searchByDistance, favourites, searchByName, searchResults);
        }
    }

    /**
     * Matches on store number rather than id. Returns 0 when there is no match or no location, and
     * -1 when the store has no coordinates; the distance is also written to selectedStore.
     */
    public float getDistanceTo(UserLocation userLocation, String storeId) {
        if (userLocation!=null && selectedStore !=null && selectedStore.getStoreNumber().equals(storeId)) {
            selectedStore = calculateDistance(userLocation, selectedStore);
            return selectedStore.getDistance();
        }
        return 0f;
    }

    public Store calculateDistance(UserLocation userLocation, Store store){
        // Stores without coordinates get -1, which sortByDistance places last. Coordinates
        // are parsed as float, so a non-numeric string throws NumberFormatException.
        float dist = -1;
        if (store.getLatitude()!=null && store.getLongitude()!=null) {
            // The value is parsed as a float and then widened, so coordinates keep only float
            // precision (about seven significant digits).
            double storeLocationLatitude = Float.parseFloat(store.getLatitude());
            double storeLocationLongitude = Float.parseFloat(store.getLongitude());
            UserLocation loc2 = new UserLocation(storeLocationLatitude, storeLocationLongitude, null);
            dist = distanceMeters(userLocation, loc2);
        }
        store.setDistance(dist);
        return store;
    }

    /**
     * Applies the same per-store rule as calculateDistance to every element in place; the returned
     * list is the one passed in.
     */
    public List<Store> updateDistances(UserLocation userLocation, List<Store> stores) {
        for (Store s : stores) {
            float dist = -1;
            if (s.getLatitude()!=null && s.getLongitude()!=null) {
                double storeLocationLatitude = Float.parseFloat(s.getLatitude());
                double storeLocationLongitude = Float.parseFloat(s.getLongitude());
                UserLocation loc2 = new UserLocation(storeLocationLatitude, storeLocationLongitude, null);
                dist = distanceMeters(userLocation, loc2);
            }
            s.setDistance(dist);
        }
        return stores;
    }

    /**
     * Case-insensitive substring match over allStores, keeping its order. An empty search matches
     * every store, and a null search throws NullPointerException. Example: "park" matches a store
     * named "North Park".
     */
    public List<Store> filterByName(String search) {
        search = search.toLowerCase();
        List<Store> filtered = new ArrayList<Store>();
        for (int i=0; i<allStores.size();i++) {
            String storeName = allStores.get(i).getName().toLowerCase();
            if (storeName.contains(search)) {
                filtered.add(allStores.get(i));
            }
        }
        return filtered;
    }

    /**
     * Offline it fails with 1 without setting searchLoading. Only the first list of the remote
     * reply is used, and searchLoading is cleared after the callback on both success and failure.
     */
    public void searchStores(boolean search, Context context, String searchQuery, ConnectivityChecker connectivityChecker, boolean populateDistance, UserLocation userLocation, StoreListCallback callback) {
        if (connectivityChecker.isOnline()) {
            this.searchQuery = searchQuery;
            searchLoading = true;
            remoteSource.searchStores(search, context, searchQuery, connectivityChecker, populateDistance, userLocation, new StoreListCallback() {
                @Override
                public void onResult(List<Store> result1, List<Store> result2, List<Store> result3, List<Store> result4) {
                    // An empty or null reply clears the three search lists but leaves favourites
                    // as last filled.
                    if (result1 !=null && !result1.isEmpty()) {
                        populateLists(populateDistance, userLocation, context, result1);
                    }
                    else {
                        searchByDistance.clear();
                        searchByName.clear();
                        searchResults.clear();
                    }
                    callback.onResult(searchByDistance, favourites, searchByName, searchResults);
                    searchLoading = false;
                }

                @Override
                public void onFailure(int result) {
                    callback.onFailure(result);
                    searchLoading = false;
                }
            });
        }
        else {
            callback.onFailure(1);
        }
    }

    /**
     * Persists the store, then reloads favourites from storage without sorting or distance
     * calculation.
     */
    public void saveStore(Context context, Store store) {
        localSource.saveStore(context, store);
        favourites.clear();
        favourites.addAll(localSource.getFavourites(context));
    }

    public void addFavourite(Context context, Store store) {
        localSource.addFavourite(context, store);
        favourites.clear();
        favourites.addAll(localSource.getFavourites(context));
    }

    /**
     * Only storage is cleared; the in-memory favourites list keeps its entries until it is next
     * refilled.
     */
    public void clearFavourites(Context context) {
        localSource.clearFavourites(context);
    }

    public void loadStores(Context context, ConnectivityChecker connectivityChecker, boolean search, boolean populateDistance, UserLocation userLocation, StoreListCallback callback) {

        // Repopulate the stores lists using the last 'all stores' result,
        // but only if already loaded.
        if (search && nearbyLoaded && !allStores.isEmpty()) {
            // Must run first because populateDistanceLists only appends.
            clearSearch();
            populateDistanceLists(populateDistance, userLocation, allStores, context);
            callback.onResult(sortedStores, favourites, nearbyStores,allStores);
        }
        else {
            // Any network path invalidates the cache first, so a failed reply leaves nearbyLoaded
            // false.
            nearbyLoaded = false;
            // While a load is pending, a second call returns without any callback.
            if (!nearbyLoading) {
                if (connectivityChecker.isOnline()) {
                    nearbyLoading = true;
                    remoteSource.loadStores(context, connectivityChecker, search, populateDistance, userLocation, new StoreListCallback() {
                        @Override
                        public void onResult(List<Store> result1, List<Store> result2, List<Store> result3, List<Store> result4) {
                            nearbyLoading = false;
                            nearbyLoaded = true;
                            clearSearch();
                            allStores.clear();
                            // Only result1 is kept; the other three lists from the remote reply
                            // are ignored.
                            allStores.addAll(result1);
                            populateDistanceLists(populateDistance, userLocation, allStores, context);
                            callback.onResult(sortedStores, favourites, nearbyStores, allStores);
                        }

                        @Override
                        public void onFailure(int result) {
                            nearbyLoading = false;
                            callback.onFailure(result);
                        }
                    });
                }
                else {
                    nearbyLoading = false;
                    callback.onFailure(1);
                }
            }
        }

    }

    /**
     * Closes local storage and drops the sources and the singleton. This object must not be used
     * afterwards, and the next getInstance builds a fresh one.
     */
    public void close(Context context) {
        localSource.close(context);
        localSource = null;
        remoteSource = null;
        instance = null;
    }
}
