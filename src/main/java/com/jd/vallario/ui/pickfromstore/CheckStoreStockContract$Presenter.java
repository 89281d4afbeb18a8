/*
 * Actions the stock check view asks of its presenter: checking location permission, searching by
 * coordinates or postcode, clearing and reading results, and choosing a variant.
 */
package com.jd.vallario.ui.pickfromstore;

import com.jd.vallario.ui.BasePresenter;

public interface CheckStoreStockContract$Presenter extends BasePresenter {
    void checkLocationPermission();

    void clearResults();

    String getResultPostcode();

    void searchByLocation(double latitude, double longitude, String plu, Integer limit);

    void searchByPostcode(String postcode, String plu, Integer limit);

    void selectStore(String plu, int position);

    boolean showStoreOptions(String plu);
}
