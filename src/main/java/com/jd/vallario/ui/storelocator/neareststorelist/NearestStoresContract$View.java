/*
 * Declares what the nearest-stores list renders: nearby and favourite store lists, empty and
 * no-results states, loading and refresh indicators, search text and errors. It also turns error
 * resource ids into message strings.
 */
package com.jd.vallario.ui.storelocator.neareststorelist;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import store.Store;

public interface NearestStoresContract$View extends BaseView<NearestStoresContract$Presenter> {

    void showStores(List<Store> near, List<Store> favourites);

    void showEmptyView();

    void setLoading(boolean loading);

    void notifyFavouritesChanged();

    void setRefreshing(boolean refreshing);

    void setNoResultsVisible(boolean noResultsVisible);

    void setSearchTerm(String term);

    void setSearchQuery(String query, boolean submitQuery, boolean focus);

    void showError(String message);

    String getErrorMessage(int idResId);
}
