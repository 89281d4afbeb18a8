/*
 * Connects the store details screen to the StoreLocator repository, and takes the Context for
 * repository calls from the view. loadStore brackets its request with the loading flag and shows
 * either the store or an error message. start, refreshDetails and clearDetails forward to the
 * view. Favourites and distance go to the repository with no view update.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import com.vallario.domain.entities.store.UserLocation;

import app.faq.callback.ResultCallback;

import app.unit.StoreLocator;

import store.Store;

import app.util.AppUtils;

import app.commerce.ConnectivityChecker;

public class StoreDetailsPresenter implements StoreDetailsContract$Presenter {

    private StoreDetailsContract$View view;
    private StoreLocator repository;

    public StoreDetailsPresenter(StoreDetailsContract$View view, StoreLocator repository) {

        this.view = view;
        this.repository = repository;

        view.setPresenter(this);
    }

    @Override
    public void loadStore(ConnectivityChecker connectivityChecker, String storeId, boolean load, UserLocation userLocation) {

        view.setLoading(true);

        repository.loadStoreDetails(view.getContext(), connectivityChecker, storeId, load, userLocation, new ResultCallback<Store>() {

            @Override
            public void onSuccess(Store store) {

                view.setLoading(false);

                view.showStore(store);
            }

            @Override
            public void onError(int errorCode) {

                view.setLoading(false);
                // AppUtils maps the error code to a resource id, and the view resolves that id to
                // text.
                view.showError(view.getErrorMessage(AppUtils.getMessageResId(errorCode)));
            }
        });
    }

    @Override
    public void refreshDetails() {

        view.refreshDetails();
    }

    @Override
    public void removeFavourite(Store store) {
        repository.clearFavourites(view.getContext());
    }

    @Override
    public float distanceTo(UserLocation userLocation, String storeId) {
        return repository.getDistanceTo(userLocation, storeId);
    }

    @Override
    public void clearDetails() {

        view.clearDetails();
    }

    @Override
    public void start() {
        // start loads nothing itself; it only asks the view to set up its content.
        view.initialiseContent();
    }

    @Override
    public void addFavourite(Store store) {
        repository.saveStore(view.getContext(), store);
    }
}
