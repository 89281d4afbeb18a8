/*
 * Store selector list presenter. loadStores takes the user's location and the currently selected
 * store id, requestStores needs only a context and a connectivity checker, and isLocationEnabled
 * reports location availability.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.vallario.domain.entities.store.UserLocation;

import app.commerce.ConnectivityChecker;

public interface StoreSelectorListContract$Presenter extends BasePresenter {
    boolean isLocationEnabled();
    void loadStores(Context context, ConnectivityChecker connectivityChecker, UserLocation userLocation, String currentSelectedStoreId);
    void requestStores(Context context, ConnectivityChecker connectivityChecker);
}
