/*
 * Runs the nearest-stores list by asking the StoreLocator repository for stores and handing the
 * near and favourite lists to the view. searchNearby with a null filter and loadStoredLocation
 * both route through loadNearestStores. Favourite changes write through the repository and then
 * tell the view to redraw its favourites.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import android.content.Context;
import android.location.Location;

import com.vallario.domain.entities.store.UserLocation;

import java.util.List;

import app.unit.StoreListCallback;
import app.unit.StoreLocator;

import app.util.AppUtils;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import util.LocationUtils;

import store.Store;

public class NearestStoresPresenter implements NearestStoresContract$Presenter {

    private NearestStoresContract$View view;

    private StoreLocator repository;

    public NearestStoresPresenter(NearestStoresContract$View view, StoreLocator repository) {

        this.view = view;
        this.repository = repository;

        view.setPresenter(this);
    }

    @Override
    public void searchNearby(boolean isSearch, Context context, String filter, ConnectivityChecker connectivityChecker, boolean filterOnline, UserLocation userLocation) {
        // A non-null filter hides the no-results message and runs a filtered nearby request. A
        // null filter shows the no-results message and falls back to a full load with loadNearest
        // set to true.
        if (filter != null) {
            view.setNoResultsVisible(false);
            view.setLoading(true);

            repository.loadNearby(isSearch, context, filter, connectivityChecker, filterOnline, userLocation, new StoreListCallback() {
                @Override
                public void onResult(List<Store> storeNear, List<Store> storeFavorites, List<Store> storeRecents, List<Store> storeList) {

                    view.setLoading(false);
                    // Only the near and favourite lists are shown; the recent and full lists from
                    // the callback are ignored.
                    view.showStores(storeNear, storeFavorites);
                }

                @Override
                public void onFailure(int errorCode) {

                    view.setLoading(false);
                    view.showError(view.getErrorMessage(AppUtils.getMessageResId(errorCode)));
                }
            });
        } else {
            view.setNoResultsVisible(true);
            loadNearestStores(context, connectivityChecker, true, filterOnline, userLocation);
        }
    }

    @Override
    public void addFavourite(Context context, Store store) {

        repository.saveStore(context, store);
        // notifyFavouritesChanged runs straight after the repository call returns, without waiting
        // on any callback.
        view.notifyFavouritesChanged();
    }

    @Override
    public void removeFavourite(Context context, Store store) {

        repository.clearFavourites(context);
        view.notifyFavouritesChanged();
    }

    @Override
    public void loadNearestStores(Context context, ConnectivityChecker connectivityChecker, boolean loadNearest, boolean filterOnline, UserLocation userLocation) {

        view.setLoading(true);

        repository.loadStores(context, connectivityChecker, loadNearest, filterOnline, userLocation, new StoreListCallback() {

            @Override
            public void onResult(List<Store> storeNear, List<Store> storeFavorites, List<Store> storeRecents, List<Store> storeList) {

                // Here the lists are shown before the loading flag drops, which is the reverse of
                // the order in searchNearby.
                view.showStores(storeNear, storeFavorites);

                view.setLoading(false);
            }

            @Override
            public void onFailure(int errorCode) {

                view.showError(view.getErrorMessage(AppUtils.getMessageResId(errorCode)));

                view.setLoading(false);
            }
        });
    }

    @Override
    public void setSearchTerm(final String term) {

        this.view.setSearchTerm(term);
    }

    @Override
    public void setSearchQuery(String query, boolean submitQuery, boolean focus) {

        view.setSearchQuery(query, submitQuery, focus);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

        view.setRefreshing(refreshing);
    }

    @Override
    public void loadStoredLocation(Context context) {
        // With no last known location, a null UserLocation is passed. Otherwise one is built from
        // the location's latitude and longitude, with null as the third argument. A new
        // RequestContext serves as the connectivity checker, and loadNearest and filterOnline are
        // both true.
        Location location = LocationUtils.lastKnownLocation(context);
        loadNearestStores(context, new RequestContext(context), true, true,
                location != null ? new UserLocation(location.getLatitude(), location.getLongitude(), null) : null);
    }

    @Override
    public void refresh() {
        // refresh fetches nothing; it only asks the view to show its empty state.
        this.view.showEmptyView();
    }
}
