/*
 * Store selector list view. It shows stores, an error text and the chosen store's code and name,
 * and keeps refreshing and loading as separate states.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import store.Store;

public interface StoreSelectorListContract$View extends BaseView<StoreSelectorListContract$Presenter> {

    void showError(String message);

    void showSelectedStore(String storeCode, String storeName);

    void showStores(List<Store> stores);

    void setRefreshing(boolean refreshing);

    void setLoading(boolean loading);
}
