/*
 * Applies gift cards to a cart and looks up a single card. The apply call PUTs a gift card payload
 * to the same cart path used for cart updates and returns a GiftCardParent.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.giftcard.GiftCard;
import com.vallario.domain.entities.giftcard.GiftCardParent;
import com.vallario.domain.entities.giftcard.GiftCardPayload;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GiftCardService {
  @PUT("/stores/{storeName}/carts/{cartId}")
  Object putGiftCard(@Path("storeName") String storeName,
                     @Path("cartId") String cartId,
                     @Query("channel") String channel,
                     @Body GiftCardPayload payload,
                     Continuation<? super Response<GiftCardParent>> continuation);

  /**
   * The card number goes in the path and the PIN goes in a query parameter, so both are part of
   * the request URL.
   */
  @GET("/stores/{storeName}/giftcards/{giftcardId}")
  Object getGiftCard(@Path("storeName") String storeName,
                     @Path("giftcardId") String cardNumber,
                     @Query("channel") String channel,
                     @Query("cardPin") String cardPin,
                     Continuation<? super Response<GiftCard>> continuation);
}
