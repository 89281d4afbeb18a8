/*
 * Declares the Retrofit HTTP calls for reading orders and their tracking status. They are split
 * between customers, identified by a store name and customer ID, and guests, looked up by order ID
 * or client ID. Each method returns an unexecuted Call, so the caller chooses whether to run it
 * with execute() or enqueue(). Customer calls take a channel query, while the guest order and
 * guest tracking calls take a caller-built map of query options.
 */
package com.privirio.meshcommercesdk.retrofit.service.ordertracking;

import orders.ApplicationInjector;
import orders.OrdersResponse;
import orders.TrackingStatus2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path already carries expand=trackingStatusV2, and Retrofit appends the annotated queries
 * after it. For example, storeName shop, customerID 7, orderID 9 and channel app produce
 * /stores/shop/customers/7/orders/9/tracking?expand=trackingStatusV2&channel=app. A null channel
 * is left out of the URL. The delivered-to-store listing also fixes readyToCollect=1 and adds
 * storeLocationID.
 */
public interface OrderTrackingService {

   //track order
    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}/tracking?expand=trackingStatusV2")
    Call<TrackingStatus2> getOrderTrackingForReturningCustomer(@Path("storeName") String storeName, @Path("customerID") String customerID, @Path("orderID") String orderID, @Query("channel") String channel);

   //get returning customer's order
    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}?expand=trackingStatusV2")
    Call<ApplicationInjector> getReturningCustomerOrderById(@Path("storeName") String storeName, @Path("customerID") String customerID, @Path("orderID") String orderID, @Query("channel") String channel);

    //get returning customer's order with tracking status
    @GET("/stores/{storeName}/customers/{customerID}/orders/{orderID}?expand=trackingStatusV2")
    Call<ApplicationInjector> getReturningCustomerOrderByIdWithTracking(@Path("storeName") String storeName, @Path("customerID") String customerID, @Path("orderID") String orderID, @Query("channel") String channel);

    //get returning customer orders
    @GET("/stores/{storeName}/customers/{customerID}/orders?expand=trackingStatusV2")
    Call<OrdersResponse> getReturningCustomerOrders(@Path("storeName") String storeName, @Path("customerID") String customerID, @Query("channel") String channel);

    //get returning customer orders delivered to store
    @GET("/stores/{storeName}/customers/{customerID}/orders?expand=trackingStatusV2&readyToCollect=1")
    Call<OrdersResponse> getReturningCustomerOrdersDeliveredToStore(@Path("storeName") String storeName, @Path("customerID") String customerID,@Query("storeLocationID") String storeLocationID, @Query("channel") String channel);

    //get guest order
    @GET("/stores/{storeName}/orders/{orderId}/restricted?expand=trackingStatusV2")
    Call<ApplicationInjector> getGuestOrder(@Path("storeName") String storeName, @Path("orderId") String orderId, @QueryMap Map<String, String> options);

    //get guest order tracking status
    @GET("/stores/{storeName}/orders/{orderId}/restrictedTracking?expand=trackingStatusV2")
    Call<TrackingStatus2> getGuestOrderTracking(@Path("storeName") String storeName, @Path("orderId") String orderId, @QueryMap Map<String, String> options);

    //get guest order by clientID
    @GET("/stores/{storeName}/orderbyclientID/{clientID}?expand=trackingStatusV2")
    Call<ApplicationInjector> getGuestOrderByClientID(@Path("storeName") String storeName, @Path("clientID") String clientID);

}
