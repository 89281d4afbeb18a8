/*
 * Declares Retrofit calls for a customer's wish lists: create, edit, add an item, fetch, delete a
 * list and remove an item. Writes send JSON bodies with an explicit UTF-8 content type, and every
 * call takes a store name, a customer ID and a channel.
 */
package com.privirio.meshcommercesdk.retrofit.service.wishlist;

import network.DeleteResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.wishlist2.WishlistPayload;
import app.wishlist2.WishlistSummary;
import app.wishlist2.WishlistCreateRequest;
import app.wishlist2.WishlistsResponse;
import app.wishlist2.Wishlist2;

public interface WishListService {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/stores/{storeName}/customers/{customerid}/wishlists")
    Call<WishlistSummary> createWishList(@Path("storeName") String storeName, @Path("customerid") String customerID, @Query("channel") String channel, @Body WishlistCreateRequest wishlistCreateRequest);

    /**
     * Edits, item additions and item removals all PUT to the same wishlists/{id} path. They differ
     * in the request body and in how the response is decoded.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/stores/{storeName}/customers/{customerid}/wishlists/{editwishlistid}")
    Call<WishlistsResponse> editWishList(@Path("storeName") String storeName, @Path("customerid") String customerID, @Path("editwishlistid") String editwishlistid, @Query("channel") String channel, @Body WishlistCreateRequest wishlistCreateRequest);

    /**
     * Sends a WishlistPayload body and decodes the reply as a whole Wishlist2.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/stores/{storeName}/customers/{customerid}/wishlists/{wishlistid}")
    Call<Wishlist2> addItemToRemoteWishList(@Path("storeName") String storeName, @Path("customerid") String customerID, @Path("wishlistid") String wishlistID, @Query("channel") String channel, @Body WishlistPayload wishlistPayload);

    /**
     * The expand value is passed through as given; a null value leaves it out of the URL.
     */
    @GET("/stores/{storeName}/customers/{customerid}/wishlists")
    Call<WishlistsResponse> getWishList(@Path("storeName") String storeName, @Path("customerid") String customerID, @Query("channel") String channel, @Query("expand") String expand);

    @DELETE("/stores/{storeName}/customers/{customerid}/wishlists/{deletewishlistid}")
    Call<DeleteResponse> deleteWishList(@Path("storeName") String storeName, @Path("customerid") String customerID, @Path("deletewishlistid") String deletewishlistid, @Query("channel") String channel);

    /**
     * Removal is requested by sending a complete Wishlist2 as the body of a PUT rather than
     * through a DELETE call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/stores/{storeName}/customers/{customerid}/wishlists/{editwishlistid}")
    Call<Wishlist2> deleteItemFromWishList(@Path("storeName") String storeName, @Path("customerid") String customerID, @Path("editwishlistid") String idInString, @Query("channel") String channel, @Body Wishlist2 wishList2);
}
