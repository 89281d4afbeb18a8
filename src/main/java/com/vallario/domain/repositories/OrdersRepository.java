/*
 * Declares suspending order lookups that yield a Result: a customer's orders, optionally narrowed
 * to a store id, a single order, and its tracking status. Customer lookups key on customer id plus
 * order id. Guest lookups instead pair the order id with an email and a post code.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.order.Order;
import com.vallario.domain.entities.order.Orders;
import com.vallario.domain.entities.order.TrackingStatus;

import kotlin.coroutines.Continuation;

public interface OrdersRepository {
    Object getOrders(String customerId, Continuation<? super Result<Orders>> continuation);

    Object getOrdersDeliveredToStore(String customerId, String storeId, Continuation<? super Result<Orders>> continuation);

    Object getOrderForCustomer(String customerId, String orderId, Continuation<? super Result<Order>> continuation);

    Object getOrderDetailsForGuest(String orderId, String email, String postCode, Continuation<? super Result<Order>> continuation);

    Object getTrackingStatusForCustomerOrder(String customerId, String orderId, Continuation<? super Result<TrackingStatus>> continuation);

    Object getTrackingStatusForGuestOrder(String orderId, String email, String postCode, Continuation<? super Result<TrackingStatus>> continuation);
}
