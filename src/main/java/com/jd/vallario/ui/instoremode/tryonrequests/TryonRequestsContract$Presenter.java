/*
 * Try-on requests presenter. It loads requests for a location, refreshes with no arguments, and
 * submits a new request for a product and store.
 */
package com.jd.vallario.ui.instoremode.tryonrequests;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.RequestContext;

public interface TryonRequestsContract$Presenter extends BasePresenter {
    void loadRequests(String location, RequestContext requestContext);
    void refreshRequests();
    void submitTryonRequest(String productID, String storeCode, RequestContext requestContext);
}
