/*
 * Store home presenter contract. It fetches store details and data by store code, records a chosen
 * store with a reason and whether the API call succeeded, and submits try-on requests. It also
 * answers location, permission and store-name queries.
 */
package com.jd.vallario.ui.instoremode.storehome;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.RequestContext;

public interface StoreHomeContract$Presenter extends BasePresenter {
    void requestStoreDetails(String storeCode, RequestContext requestContext);
    void loadStoreData(String storeCode, Context context, RequestContext requestContext);
    void setSelectedStore(Context context, String storeCode, RequestContext requestContext ,String reason, boolean apiSuccess);
    void submitTryonRequest(String productId, String variantId, RequestContext requestContext);
    String getStoredLocation(Context context);
    boolean hasLocationPermission(Context context);

    String getStoreName();
}
