/*
 * Presenter contract for an in-store Wi-Fi connection screen: it connects to or cancels a store's
 * network, reports a chosen store and supplies the store name.
 */
package com.jd.vallario.ui.instoremode.wifi;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.RequestContext;

public interface InStoreWifiConnectContract$Presenter extends BasePresenter {
    void cancelConnection();
    void connectToWifi(String storeId, Context context, RequestContext requestContext);
    String getStoreName();
    void onWifiSelected(String storeId);
}
