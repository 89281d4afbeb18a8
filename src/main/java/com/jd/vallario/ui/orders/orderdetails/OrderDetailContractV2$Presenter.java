package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

/**
 * Presenter interface implemented by Presenter and Used by view
 */
public interface OrderDetailContractV2$Presenter extends BasePresenter {

    void loadOrderDetails(Context context, ConnectivityChecker request, String sessionKey, String orderNumber, String store);

    void loadOrderTracking(Context context, ConnectivityChecker request, String orderNumber,  boolean wantsRefund, String store);

    void onClose();

    /**
     * Takes no arguments, so it relies on values kept from an earlier load.
     */
    void refreshOrder();

}
