/*
 * Presenter that submits a try-on request for a product at a given store code.
 */
package com.jd.vallario.ui.instoremode.tryonrequestindicator;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.RequestContext;

public interface TryonRequestIndicatorContract$Presenter extends BasePresenter {
    void submitRequest(String storeCode, String productId, RequestContext requestContext);
}
