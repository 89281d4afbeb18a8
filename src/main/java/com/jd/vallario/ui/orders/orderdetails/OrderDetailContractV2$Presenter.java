package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

/**
 * Presenter interface implemented by Presenter and Used by view
 */
public interface OrderDetailContractV2$Presenter extends BasePresenter {

    void loadOrderDetails(Context context, ConnectivityChecker request, String orderId, boolean shouldReload, String customerId);

    void refreshOrder(Context context, ConnectivityChecker request, String orderNumber, String email, String postcode);

    void onRefreshRequested();

    /**
     * Stops the status polling of an earlier load.
     */
    void stopPolling();

}
