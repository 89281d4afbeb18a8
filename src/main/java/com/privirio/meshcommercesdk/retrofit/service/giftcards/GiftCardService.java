/*
 * Looks up gift cards by card number and applies a list of gift cards to a cart.
 */
package com.privirio.meshcommercesdk.retrofit.service.giftcards;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.giftcard.GiftCardDetails;
import app.giftcard.GiftCardsResponse;
import app.giftcard.GiftCardList;

public interface GiftCardService {

    /**
     * getEGiftCard and getGiftCard request the same URL. getGiftCard only adds cardPin, so a null
     * cardPin sends the same request as this method.
     */
    @GET("/stores/{storeName}/giftcards/{giftcardId}")
    Call<GiftCardDetails> getEGiftCard(
            @Path("storeName") String store,
            @Path("giftcardId") String cardValue,
            @Query("channel") String channel
    );

    @GET("/stores/{storeName}/giftcards/{giftcardId}")
    Call<GiftCardDetails> getGiftCard(
            @Path("storeName") String store,
            @Path("giftcardId") String cardValue,
            @Query("channel") String channel,
            @Query("cardPin") String cardPin
    );

    /**
     * Writes the gift card list onto the cart with a PUT on the cart resource itself.
     */
    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<GiftCardsResponse> putGiftCard(
            @Path("storeName") String storeName,
            @Path("cartId") String cartId,
            @Query("channel") String channel,
            @Body GiftCardList body);


}
