/*
 * Lets the orders list screen load orders with a connectivity checker, service, store and session
 * key, open an order by id, and release resources.
 */
package com.jd.vallario.ui.orders.orderslist;

import com.jd.vallario.ui.BasePresenter;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.commerce.ConnectivityChecker;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface OrdersListContract$Presenter extends BasePresenter {

    /**
     * OrdersListFragment passes its isFirstLoad flag as force.
     */
    void loadOrders(ConnectivityChecker request, OrderTrackingService service, String store, String sessionKey, boolean force);

    void openOrderDetails(String orderId);


    void reset();

}
