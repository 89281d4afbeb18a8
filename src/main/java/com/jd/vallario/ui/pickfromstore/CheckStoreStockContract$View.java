/*
 * Callbacks the presenter uses to drive the stock check screen: loading and error display,
 * enabling search, location permission and lookup, the variant picker dialog, and the list of
 * stores with stock for a chosen variant.
 */
package com.jd.vallario.ui.pickfromstore;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface CheckStoreStockContract$View extends BaseView<CheckStoreStockContract$Presenter> {
    void fetchCurrentLocation();

    String getErrorMessage(int errorCode);

    boolean hasPermission(String permission);

    void hideLoading();

    void initView();

    void setSearchEnabled(boolean enabled);

    void showError(String message);

    void showLoading();

    void showLocationPermissionRequired();

    void showSearchResults();

    void showStoreError(CheckStoreStockPresenter.PickFromStoreErrorEnum pickFromStoreErrorEnum);

    void showStoreOptionsDialog(String[] names, String[] skus, boolean[] inStock);

    void showStores(List<StoresWithStocks> list);
}
