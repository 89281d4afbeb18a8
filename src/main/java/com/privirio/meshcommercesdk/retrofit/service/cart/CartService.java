/*
 * Retrofit interface for the cart lifecycle: create a cart, read it, change it, and read or
 * replace it through cartTransfers. Five methods PUT to the same /carts/{cartId} path and differ
 * only in body type: CartSummary, DiscountCodesUpdate, DeliveryMethodRequest, OrderSummary and
 * ResetDeliveryAddressRequest. The server therefore has to tell these updates apart by the JSON
 * shape, and each one returns the resulting Cart2. A null body or path value fails when the call
 * is built.
 */
package com.privirio.meshcommercesdk.retrofit.service.cart;

import app.order.Cart2;
import app.order.CartSummary;
import app.order.DiscountCodesUpdate;
import app.order.OrderSummary;

import delivery.DeliveryMethodRequest;
import delivery.ResetDeliveryAddressRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartService {


    /**
     * Creation posts to the carts collection, so no cart id is needed yet.
     */
    @POST("/stores/{storeName}/carts")
    Call<Cart2> createCart(@Path("storeName") String storeName,
                           @Query("channel") String channelCode,
                           @Body CartSummary cartSummary
    );

    @GET("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> getCart(@Path("storeName") String storeName,
                        @Path("cartId") String cartId,
                        @Query("channel") String channelCode
    );


    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> updateCart(@Path("storeName") String storeName,
                           @Path("cartId") String cartId,
                           @Query("channel") String channelCode,
                           @Body CartSummary cartSummary
    );

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> applyDiscountCode(@Path("storeName") String storeName,
                                  @Path("cartId") String cartId,
                                  @Query("channel") String channelCode,
                                  @Body DiscountCodesUpdate discountCodesUpdate
    );

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> updateDeliveryMethod(@Path("storeName") String storeName,
                                     @Path("cartId") String cartId,
                                     @Query("channel") String channelCode,
                                     @Body DeliveryMethodRequest deliveryMethodRequest
    );

    /**
     * Unlike the other PUTs on this path, it sends no channel query parameter.
     */
    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> cartSetCustomer(@Path("storeName") String storeName,
                                @Path("cartId") String cartId,
                                @Body OrderSummary cartForCustomer
    );

    /**
     * The reply is typed Object, so Gson yields plain maps, lists, strings, booleans and Doubles
     * instead of a model class. Any JSON number comes back as a Double.
     */
    @GET("/stores/{storeName}/cartTransfers/{transferTarget}")
    Call<Object> cartTransfer(@Path("storeName") String storeName,
                              @Path("transferTarget") String transferTarget,
                              @Query("channel") String channelCode
    );

    /**
     * The body is a ready-made String, and the static header declares it as JSON. How the string
     * is written on the wire depends on the converter registered with Retrofit, which this
     * interface does not fix.
     */
    @Headers("Content-Type: application/json")
    @PUT("/stores/{storeName}/cartTransfers/{transferTarget}")
    Call<Object> cartTransferUpdate(@Path("storeName") String storeName,
                                    @Path("transferTarget") String transferTarget,
                                    @Body String body,
                                    @Query("channel") String channelCode
    );

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> resetCartDeliveryAddress(@Path("storeName") String storeName,
                                         @Path("cartId") String cartId,
                                         @Query("channel") String channelCode,
                                         @Body ResetDeliveryAddressRequest resetDeliveryAddressRequest
    );
}
