/*
 * Declares the presenter side of the get-the-look tag screen: the fragment asks it to load looks,
 * to open a chosen product tag or list row, and to add one product to the basket.
 */
package com.jd.vallario.ui.getthelook.tag;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import org.json.JSONArray;

import app.commerce.ConnectivityChecker;

public interface GetTheLookTagContract$Presenter extends BasePresenter {

    void selectProduct(String sku);

    void loadTags(ConnectivityChecker connectivityChecker, String locale, String inspirationId, boolean isInspiration, String countryCode);

    void loadLookProducts(Context context,
                          ConnectivityChecker connectivityChecker,
                          String productCode,
                          int quantity,
                          JSONArray optionGroups,
                          boolean loggedIn,
                          String countryCode);
}
