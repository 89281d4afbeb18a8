/*
 * Declares the order lookups. A guest order or its tracking status is found by order id, email and
 * post code. A customer's order, order list, store-delivered orders or tracking status is keyed by
 * customer id. Every method has the suspend form seen from Java, ending with a Continuation that
 * receives a Result.
 */
package com.vallario.data.repositories.order;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.order.Order;
import com.vallario.domain.entities.order.Orders;
import com.vallario.domain.entities.order.TrackingStatus;

import kotlin.coroutines.Continuation;

public interface OrdersDataSource {
    Object getOrderDetailsForGuest(String orderId, String email, String postCode, Continuation<? super Result<Order>> continuation);

    Object getOrderForCustomer(String customerId, String orderId, Continuation<? super Result<Order>> continuation);

    Object getOrders(String customerId, Continuation<? super Result<Orders>> continuation);

    Object getOrdersDeliveredToStore(String customerId, String storeId, Continuation<? super Result<Orders>> continuation);

    Object getTrackingStatusForCustomerOrder(String customerId, String orderId, Continuation<? super Result<TrackingStatus>> continuation);

    Object getTrackingStatusForGuestOrder(String orderId, String email, String postCode, Continuation<? super Result<TrackingStatus>> continuation);
}
