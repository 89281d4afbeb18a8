/*
 * Connects the orders list view to an OrderTrackingApi. loadOrders shows the loader and fetches
 * orders, then either shows them, shows the empty state, or passes on an error id.
 * openOrderDetails just routes back to the view, and reset releases the repository, which
 * OrdersListFragment calls in onDestroy.
 */
package com.jd.vallario.ui.orders.orderslist;

import trackingapi.OrderTrackingApi;

import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.faq.callback.ResultCallback;

import orders.OrdersResponse;

import app.commerce.ConnectivityChecker;

/**
 * Controller class that links the list view with the list model
 */
public class OrdersListPresenter implements OrdersListContract$Presenter {

    private OrdersListContract$View view;

    private OrderTrackingApi orderRepository;

    public OrdersListPresenter(OrdersListContract$View view, OrderTrackingApi orderRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadOrders(ConnectivityChecker request, OrderTrackingService orderTrackingService, String store, String sessionKey, boolean isFirstLoad) {

        view.showLoading(true);
        orderRepository.fetchOrders(request, orderTrackingService, sessionKey, isFirstLoad, new ResultCallback<OrdersResponse>() {
            @Override
            public void onSuccess(OrdersResponse orderList) {
                // The loader is hidden on both success and error, so every completed fetch clears
                // it.
                view.showLoading(false);
                // An empty list shows the empty-orders container instead of an empty adapter: 0
                // orders call setEmptyOrdersVisible(true), while 2 orders call showOrders with
                // both.
                if(orderList.getOrders().size() > 0){
                    view.showOrders(orderList.getOrders());
                }
                else{
                    view.setEmptyOrdersVisible(true);
                }
            }

            @Override
            public void onError(int errorId) {
                view.showLoading(false);
                // The error id is passed on unchanged; OrdersListFragment maps it to a retry
                // layout or a snackbar.
                view.showError(errorId);
            }
        });

    }

    @Override
    public void openOrderDetails(String orderId) {
        view.openOrderDetails(orderId);
    }

    @Override
    public void reset() {
        orderRepository.release();
    }
}
