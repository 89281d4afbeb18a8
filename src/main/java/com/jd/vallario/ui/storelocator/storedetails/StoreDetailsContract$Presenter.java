/*
 * Declares the store details presenter: loading one store, refreshing or clearing the shown
 * details, changing favourites, and getting a store's distance from a user location.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import com.jd.vallario.ui.BasePresenter;
import com.vallario.domain.entities.store.UserLocation;

import store.Store;

import app.commerce.ConnectivityChecker;

public interface StoreDetailsContract$Presenter extends BasePresenter {

    void loadStore(ConnectivityChecker connectivityChecker, String storeId, boolean refresh, UserLocation userLocation);

    void refreshDetails();

    void clearDetails();

    void addFavourite(Store store);

    void removeFavourite(Store store);

    float distanceTo(UserLocation userLocation, String storeId);
}
