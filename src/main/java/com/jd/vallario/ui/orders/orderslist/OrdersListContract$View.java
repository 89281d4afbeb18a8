package com.jd.vallario.ui.orders.orderslist;

import com.jd.vallario.ui.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface OrdersListContract$View extends BaseView<OrdersListContract$Presenter> {

    void setEmptyOrdersVisible(boolean visible);

    void showOrders(List orders);

    void openOrderDetails(String orderId);

    /**
     * Numeric code: 1 shows a retry layout, 10 a no-order message, and others a generic error.
     */
    void showError(int errorId);

    void showLoading(boolean visible);

}
