/*
 * Retrofit endpoints for reading orders and their tracking status, in two groups: guest lookups
 * under orders/{orderId}/restricted… that take an open query map, and customer lookups under
 * customers/{customerID}/orders that take a channel. Every path carries expand=trackingStatusV2,
 * so tracking data is requested with each order. Calls suspend through the trailing Continuation
 * and yield a Response whose body is null on an HTTP error.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.order.Order;
import com.vallario.domain.entities.order.Orders;
import com.vallario.domain.entities.order.TrackingStatus;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrdersService {

    /**
     * The map's entries are URL-encoded and appended after expand=trackingStatusV2. Retrofit
     * rejects a null map, key or value with IllegalArgumentException, so absent values must be
     * dropped before the call.
     */
    @GET("/stores/{storeName}/orders/{orderId}/restricted?expand=trackingStatusV2")
    Object getGuestOrder(@Path("storeName") String storeName,
                         @Path("orderId") String orderId,
                         @QueryMap Map<String, String> queryParameters,
                         Continuation<? super Response<Order>> continuation);

    @GET("/stores/{storeName}/orders/{orderId}/restrictedTracking?expand=trackingStatusV2")
    Object getGuestOrderTrackingStatus(@Path("storeName") String storeName,
                                       @Path("orderId") String orderId,
                                       @QueryMap Map<String, String> queryParameters,
                                       Continuation<? super Response<TrackingStatus>> continuation);

    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}?expand=trackingStatusV2")
    Object getOrderById(@Path("storeName") String storeName,
                        @Path("customerID") String customerID,
                        @Path("orderID") String orderID,
                        @Query("channel") String channel,
                        Continuation<? super Response<Order>> continuation);

    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}/tracking?expand=trackingStatusV2")
    Object getOrderTrackingStatus(@Path("storeName") String storeName,
                                  @Path("customerID") String customerID,
                                  @Path("orderID") String orderID,
                                  @Query("channel") String channel,
                                  Continuation<? super Response<TrackingStatus>> continuation);

    /**
     * Lists a customer's orders; unlike the guest calls it has no query map, so channel is the
     * only query the caller supplies.
     */
    @GET("/stores/{storeName}/customers/{customerID}/orders?expand=trackingStatusV2")
    Object getOrders(@Path("storeName") String storeName,
                     @Path("customerID") String customerID,
                     @Query("channel") String channel,
                     Continuation<? super Response<Orders>> continuation);

    /**
     * Uses the same path as getOrders with readyToCollect=1 fixed, plus storeLocationID. With
     * "S12" and channel "app" the query becomes
     * expand=trackingStatusV2&readyToCollect=1&storeLocationID=S12&channel=app, and a null
     * storeLocationID is simply omitted.
     */
    @GET("/stores/{storeName}/customers/{customerID}/orders?expand=trackingStatusV2&readyToCollect=1")
    Object getOrdersDeliveredToStore(@Path("storeName") String storeName,
                                     @Path("customerID") String customerID,
                                     @Query("storeLocationID") String storeLocationID,
                                     @Query("channel") String channel,
                                     Continuation<? super Response<Orders>> continuation);
}
