/*
 * Retrofit calls for cart delivery: delivery options for a proposed address, store locations
 * matching a search, and the availability of one delivery method. Two methods call the same
 * deliveryOptionsForProposedAddress path, and getDeliveryOptionsForPostCode only adds the postcode
 * as the q query parameter. Every call needs a cart id, so delivery lookups happen against an
 * existing cart.
 */
package com.privirio.meshcommercesdk.retrofit.service.cart;

import app.order.DeliveryMethodAvailability;

import delivery.DeliveryOptions;

import stores.StoreLocations;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeliveryMethodsService {
   /**
    * With postcode "AB1", the URL gains q=AB1. With a null postcode, Retrofit drops q, and the
    * request matches getDeliveryOptionsForProposedAddress called with the same other arguments.
    */
   @GET("/stores/{storeName}/carts/{cartId}/deliveryOptionsForProposedAddress")
    Call<DeliveryOptions> getDeliveryOptionsForPostCode(@Path("storeName") String storeName,
                                                        @Path("cartId") String cartId,
                                                        @Query("deliverylocale") String deliverylocale,
                                                        @Query("contract") String contract,
                                                        @Query("q") String postcode,
                                                        @Query("channel") String channelCode
    );

    @GET("/stores/{storeName}/carts/{cartId}/deliveryOptionsForProposedAddress")
    Call<DeliveryOptions> getDeliveryOptionsForProposedAddress(@Path("storeName") String storeName,
                                                               @Path("cartId") String cartId,
                                                               @Query("deliverylocale") String deliverylocale,
                                                               @Query("contract") String contract,
                                                               @Query("channel") String channelCode
    );

    /**
     * The search text goes in the query parameter named query, and Retrofit percent-encodes it,
     * unlike the encoded lookup parameters in AddressService.
     */
    @GET("/stores/{storeName}/carts/{cartId}/delivery/storelocations")
    Call<StoreLocations> getStoresForPostCode(@Path("storeName") String storeName,
                                              @Path("cartId") String cartId,
                                              @Query("query") String query,
                                              @Query("channel") String channelCode
    );

    /**
     * The method id fills {deliveryMethodId}. Here the postcode is sent as a query parameter named
     * postcode rather than q, and a null postcode is omitted.
     */
    @GET("/stores/{storeName}/carts/{cartId}/deliveryMethods/{deliveryMethodId}/deliveryAvailabilityCheck")
    Call<DeliveryMethodAvailability> checkDeliveryMethodAvailability(@Path("storeName") String storeName,
                                                                     @Path("cartId") String cartId,
                                                                     @Path("deliveryMethodId") String deliveryMethodid,
                                                                     @Query("channel") String channelCode,
                                                                     @Query("postcode") String postcode
    );

}
