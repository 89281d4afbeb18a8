/*
 * Declares the nearest-stores list presenter. It searches or loads nearby stores, saves and clears
 * favourites, and loads stores around the device's last known location. It also forwards search
 * text and refresh state to the view.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import store.Store;

import app.commerce.ConnectivityChecker;

public interface NearestStoresContract$Presenter {

    void setSearchTerm(final String term);

    void setSearchQuery(String query, boolean submitQuery, boolean focus);

    void setRefreshing(boolean refreshing);

    /**
     * In the implementation, a null filter falls back to an unfiltered nearest-stores load.
     */
    void searchNearby(boolean isSearch, Context context, String filter, ConnectivityChecker connectivityChecker, boolean filterOnline, UserLocation userLocation);

    void addFavourite(Context context, Store store);

    void removeFavourite(Context context, Store store);

    void loadStoredLocation(Context context);

    void loadNearestStores(Context context, ConnectivityChecker connectivityChecker, boolean loadStores, boolean filterOnline, UserLocation userLocation);

    void refresh();
}
