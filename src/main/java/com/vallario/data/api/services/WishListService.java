/*
 * Declares Retrofit suspend calls for a customer's wish lists in one store: fetch all, create one,
 * replace one, add or remove an item, and delete one. Every call carries the store and customer in
 * the path and a channel query. Three of the calls PUT to the same wish-list URL and differ only
 * in the type of body they send and the type of reply they expect, so the request body alone tells
 * them apart on the wire.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.wishlist.AddItemToWishList;
import com.vallario.domain.entities.wishlist.CreateWishListParent;
import com.vallario.domain.entities.wishlist.CreateWishListPayload;
import com.vallario.domain.entities.wishlist.WishListParent;
import com.vallario.domain.entities.wishlist.Wishlist;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WishListService {

    /**
     * The explicit Content-Type marks the body as UTF-8 JSON. This PUT sends an AddItemToWishList
     * body and expects a Wishlist back.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object addItemToWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body AddItemToWishList addItemToWishList,
            Continuation<? super Response<Wishlist>> continuation
    );

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/stores/{storeName}/customers/{customerId}/wishlists")
    Object createWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Query("channel") String channel,
            @Body CreateWishListPayload createWishListPayload,
            Continuation<? super Response<CreateWishListParent>> continuation
    );

    /**
     * Removal uses the same verb and URL as adding an item. Only the body differs, and here it is
     * a full Wishlist.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object deleteItemFromWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body Wishlist wishlist,
            Continuation<? super Response<Wishlist>> continuation
    );

    /**
     * Returns the untyped ResponseBody, so no model conversion runs on the reply. There is no
     * Content-Type header because no body is sent.
     */
    @DELETE("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object deleteWishList(
            @Path("storeName") String storeName,
            @Path(value = "customerId") String customerId,
            @Path(value = "wishListId") String wishListId,
            @Query(value = "channel") String channel,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * expand is passed as given. A null expand or channel leaves that query parameter out of the
     * URL.
     */
    @GET("/stores/{storeName}/customers/{customerId}/wishlists")
    Object getRemoteWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Query("expand") String expand,
            @Query("channel") String channel,
            Continuation<? super Response<WishListParent>> continuation
    );

    /**
     * Uses the same verb and URL as the two item calls, but sends a CreateWishListPayload and
     * expects a WishListParent.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object updateWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path( "wishListId") String wishListId,
            @Query("channel") String channel,
            @Body CreateWishListPayload createWishListPayload,
            Continuation<? super Response<WishListParent>> continuation
    );
}
