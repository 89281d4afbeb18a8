/*
 * Declares the map store-finder presenter. It fetches store lists and one store's details through
 * the store repository. It also has pass-through commands for search text, camera position,
 * messages and refresh state, which the implementation forwards to its view.
 */
package com.jd.vallario.ui.storelocator.map;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import app.commerce.ConnectivityChecker;

public interface StoreFinderMapContract$Presenter {

    boolean isEmpty();

    /**
     * openOnly narrows the delivered list to stores that report they are open.
     */
    void loadStores(ConnectivityChecker connectivityChecker, boolean forceRefresh, boolean filterOnline, UserLocation userLocation, boolean openOnly);

    void loadStoreDetails(Context context, ConnectivityChecker connectivityChecker, String storeId, boolean refresh, UserLocation userLocation);

    void handleResult(int errorCode, String storeName);

    void hideResults();

    void setSearchQuery(String searchQuery, boolean clearSearchView, boolean initialValue);

    void searchNearby(boolean useUserLocation, Context context, String storeId, ConnectivityChecker connectivityChecker, boolean filterOnline, UserLocation userLocation);

    void moveCamera(float latitude, float longitude);

    void showErrorMessage(String message);

    void showInfoMessage(String message);

    void setRefreshing(boolean refreshing);
}
