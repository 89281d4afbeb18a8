/*
 * Drives the map store-finder screen by asking the StoreLocator repository for store lists or one
 * store's details and pushing the results into the view. The constructor registers itself through
 * setPresenter, so the presenter and the view each hold the other. Each load turns a loading or
 * progress flag on before its request and off again in both callbacks, and hides earlier results
 * before it shows new ones. The remaining methods forward to the view with their arguments
 * unchanged.
 */
package com.jd.vallario.ui.storelocator.map;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;

import app.faq.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.unit.StoreListCallback;
import app.unit.StoreLocator;

import app.util.AppUtils;

import app.commerce.ConnectivityChecker;

import store.Store;

public class StoreFinderMapPresenter implements StoreFinderMapContract$Presenter {

    private StoreFinderMapContract$View view;

    private StoreLocator repository;

    public StoreFinderMapPresenter(StoreFinderMapContract$View view, StoreLocator repository) {

        this.view = view;
        this.repository = repository;

        // Registering here lets the view call back into the presenter as soon as construction
        // returns.
        view.setPresenter(this);
    }

    @Override
    public void handleResult(int errorCode, String storeName) {

        // An errorCode of 0 shows storeName through showErrorMessage. Any other code opens the
        // dialog with the fixed code 23, not with errorCode itself.
        if (errorCode == 0) {
            view.showErrorMessage(storeName);
        }
        else {

            view.showErrorDialog(23);
        }
    }

    @Override
    public void loadStores(ConnectivityChecker connectivityChecker, boolean forceRefresh, boolean filterOnline, UserLocation userLocation, final boolean openOnly) {

        view.setLoading(true);

        repository.loadStores(view.getContext(), connectivityChecker, forceRefresh, filterOnline, userLocation, new StoreListCallback() {

            @Override
            public void onResult(List<Store> storeNear, List<Store> storeFavorites, List<Store> storeRecents, List<Store> storeList) {

                view.setLoading(false);

                view.hideResults();

                // With openOnly, storeList is copied into a new list that keeps only non-null
                // entries whose isOpen() is true. For example, four stores with one null and one
                // closed yield two. The favourites list passes through unfiltered in both
                // branches.
                if (openOnly) {
                    List<Store> openStores = new ArrayList<>();

                    for (Store store : storeList) {

                        if (store != null && store.isOpen()) {

                            openStores.add(store);
                        }
                    }

                    view.showStores(openStores, storeFavorites);
                }
                else {

                    view.showStores(storeList, storeFavorites);
                }
            }

            @Override
            public void onFailure(int errorCode) {

                view.setLoading(false);

                // AppUtils maps the failure code to a string resource id, and the view turns that
                // id into the message text.
                view.showError(view.getErrorMessage(AppUtils.getMessageResId(errorCode)));
            }
        });
    }

    @Override
    public void loadStoreDetails(Context context, ConnectivityChecker connectivityChecker, String storeId, boolean refresh, UserLocation userLocation) {

        // Any current selection is cleared before the new details request starts.
        view.resetSelection();

        view.setProgressVisible(true);

        repository.loadStoreDetails(context, connectivityChecker, storeId, refresh, userLocation, new ResultCallback<Store>() {
            @Override
            public void onSuccess(Store store) {

                view.setProgressVisible(false);
                view.showStore(store);
            }

            @Override
            public void onError(int errorCode) {

                view.setProgressVisible(false);

                // On error, earlier results are hidden and the raw errorCode goes to the dialog,
                // unlike loadStores, which shows a text message.
                view.hideResults();

                view.showErrorDialog(errorCode);
            }
        });
    }

    @Override
    public void searchNearby(boolean includeNearby, Context context, String storeId, ConnectivityChecker connectivityChecker, boolean filterOnline, UserLocation userLocation) {
        view.setLoading(true);

        repository.loadNearby(includeNearby, context, storeId, connectivityChecker, filterOnline, userLocation, new StoreListCallback() {
            @Override
            public void onResult(List<Store> storeNear, List<Store> storeFavorites, List<Store> storeRecents, List<Store> storeList) {

                view.setLoading(false);

                view.hideResults();

                // Unlike loadStores, this open-only filter is unconditional: every result is
                // narrowed to non-null open stores, whatever the arguments.
                List<Store> openStores = new ArrayList<>();
                for (Store store : storeList) {

                    if (store != null && store.isOpen()) {
                        openStores.add(store);
                    }
                }

                view.showStores(openStores, storeFavorites);
            }

            @Override
            public void onFailure(int errorCode) {

                view.setLoading(false);
                view.showError(view.getErrorMessage(AppUtils.getMessageResId(errorCode)));
            }
        });
    }

    @Override
    public void moveCamera(float latitude, float longitude) {

        view.moveCamera(latitude, longitude);
    }

    @Override
    public void showErrorMessage(String message) {

        view.showErrorMessage(message);
    }

    @Override
    public void hideResults() {

        view.hideResults();
    }

    @Override
    public boolean isEmpty() {

        return view.isEmpty();
    }

    @Override
    public void showInfoMessage(String message) {

        view.showInfoMessage(message);
    }

    @Override
    public void setSearchQuery(String searchQuery, boolean clearSearchView, boolean initialValue) {

        view.setSearchQuery(searchQuery, clearSearchView, initialValue);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

        view.setRefreshing(refreshing);
    }
}
