/*
 * Declares what the map store-finder screen renders for its presenter: store lists, one store,
 * loading and progress indicators, errors as text or a dialog, search text and camera moves. It
 * also supplies a Context and turns error resource ids into message strings.
 */
package com.jd.vallario.ui.storelocator.map;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import store.Store;

public interface StoreFinderMapContract$View extends BaseView<StoreFinderMapContract$Presenter> {

    void showStore(Store store);

    void showStores(List<Store> stores, List<Store> list);

    void setSearchQuery(String searchQuery, boolean clearSearchView, boolean initialValue);

    void moveCamera(float latitude, float longitude);

    void showErrorMessage(String message);

    void showInfoMessage(String message);

    void setProgressVisible(boolean visible);

    void setLoading(boolean loading);

    void showError(String message);

    void setRefreshing(boolean refreshing);

    void showErrorDialog(int errorCode);

    void hideResults();

    void resetSelection();

    Context getContext();

    String getErrorMessage(int idResId);

    boolean isEmpty();
}
