/*
 * Declares Retrofit calls for a store's carts: create, read and update a cart, and read or update
 * a cart transfer. Six methods PUT to the same cart path, each with a different body type. A full
 * update, customer assignment, discount codes, delivery address reset and delivery method are told
 * apart only by the body. Path arguments bind by annotation name, and their order differs between
 * methods, so callers must follow each signature rather than assume one shared order.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.cart.Cart;
import com.vallario.domain.entities.cart.CartTransfer;
import com.vallario.domain.entities.cart.request.CartCustomerPayload;
import com.vallario.domain.entities.cart.request.DeliveryPayLoad;
import com.vallario.domain.entities.cart.request.DiscountCodes;
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartService {
  /**
   * Creation POSTs to the collection path with no cart id. The created cart comes back in the
   * response body.
   */
  @POST("/stores/{storeName}/carts")
  Object createCart(@Path("storeName") String storeName,
                    @Query("channel") String channel,
                    @Body Cart cart,
                    Continuation<? super Response<Cart>> continuation);

  /**
   * Here cartId comes before storeName. setCustomerToCart, applyDiscountCode and
   * updateDeliveryMethod take storeName first.
   */
  @PUT("/stores/{storeName}/carts/{cartId}")
  Object updateCart(@Path("cartId") String cartId,
                    @Path("storeName") String storeName,
                    @Query("channel") String channel,
                    @Body Cart cart,
                    Continuation<? super Response<Cart>> continuation);

  @GET("/stores/{storeName}/carts/{cartId}")
  Object getCart(@Path("cartId") String cartId,
                 @Path("storeName") String storeName,
                 @Query("channel") String channel,
                 Continuation<? super Response<Cart>> continuation);

  /**
   * transferTarget selects the transfer record in the path, and the reply is a CartTransfer rather
   * than a Cart.
   */
  @GET("/stores/{storeName}/cartTransfers/{transferTarget}")
  Object cartTransfer(@Path("storeName") String storeName,
                      @Path("transferTarget") String transferTarget,
                      @Query("channel") String channel,
                      Continuation<? super Response<CartTransfer>> continuation);

  /**
   * A String body is written by whichever converter the Retrofit instance registers, while the
   * header fixes the declared content type as JSON.
   */
  @PUT("/stores/{storeName}/cartTransfers/{transferTarget}")
  @Headers("Content-Type: application/json")
  Object cartTransferUpdate(@Path("storeName") String storeName,
                            @Path("transferTarget") String transferTarget,
                            @Body String sequenceNumber,
                            @Query("channel") String channel,
                            Continuation<? super Response<CartTransfer>> continuation);

  /**
   * This is the only cart update that sends no channel query value.
   */
  @PUT("/stores/{storeName}/carts/{cartId}")
  Object setCustomerToCart(@Path("storeName") String storeName,
                           @Path("cartId") String cartID,
                           @Body CartCustomerPayload cartCustomerPayload,
                           Continuation<? super Response<Cart>> continuation);

  @PUT("/stores/{storeName}/carts/{cartId}")
  Object applyDiscountCode(@Path("storeName") String storeName,
                           @Path("cartId") String cartID,
                           @Query("channel") String channel,
                           @Body DiscountCodes discountCodes,
                           Continuation<? super Response<Cart>> continuation);

  /**
   * Resets the delivery address through the same PUT path, with a body type of its own.
   */
  @PUT("/stores/{storeName}/carts/{cartId}")
  Object resetCartDeliveryAddress(@Path("cartId") String cartId,
                                  @Path("storeName") String storeName,
                                  @Query("channel") String channel,
                                  @Body ResetDeliveryAddressRequestBody payload,
                                  Continuation<? super Response<Cart>> continuation);

  /**
   * The payload carries only delivery details, yet the reply is a whole Cart.
   */
  @PUT("/stores/{storeName}/carts/{cartId}")
  Object updateDeliveryMethod(@Path("storeName") String storeName,
                              @Path("cartId") String cartId,
                              @Query("channel") String channel,
                              @Body DeliveryPayLoad payLoad,
                              Continuation<? super Response<Cart>> continuation);
}
