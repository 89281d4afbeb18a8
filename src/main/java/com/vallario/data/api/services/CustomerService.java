/*
 * Declares Retrofit calls for a customer account in a store. They cover profile read and update,
 * sign-up, password reset, loyalty activation, stored payment cards, newsletter, linking an
 * external account, in-store sign-up and codes, and preferences. Most methods take a customer id
 * and store name as path values plus a channel query. Paths bind by annotation name, so argument
 * order varies freely between methods. Calls typed Response<Void> carry no body, so callers judge
 * them by status code alone.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload;
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import com.vallario.domain.entities.customer.NikeConnectResponse;
import com.vallario.domain.entities.customer.PaymentCards;
import com.vallario.domain.entities.customer.ResetPasswordRequest;
import com.vallario.domain.entities.customer.ResetPasswordResult;
import com.vallario.domain.entities.customer.preferences.CustomerPreferencePayload;
import com.vallario.domain.entities.customer.preferences.CustomerPreferences;
import com.vallario.domain.entities.customer.preferences.CustomerPreferencesItem;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerService {
  /**
   * expand is passed through unchanged as a query value. The same parameter appears on the update,
   * create and in-store authorization calls.
   */
  @GET("/stores/{storeName}/customers/{customerId}")
  Object getUserDetails(@Path("customerId") String customerId,
                        @Path("storeName") String storeName,
                        @Query("expand") String expand,
                        @Query("channel") String channel,
                        Continuation<? super Response<Customer>> continuation);

  /**
   * The body comes first in this signature. Retrofit ignores parameter order and relies only on
   * the annotations.
   */
  @PUT("/stores/{storeName}/customers/{customerId}")
  Object updateCustomerDetails(@Body Customer customer,
                               @Path("customerId") String customerId,
                               @Path("storeName") String storeName,
                               @Query("expand") String expand,
                               @Query("channel") String channel,
                               Continuation<? super Response<Customer>> continuation);

  /**
   * No customer id appears in the path; whatever identifies the account travels in the body.
   */
  @POST("/stores/{storeName}/customers/passwordreset")
  Object resetPassword(@Body ResetPasswordRequest resetPasswordRequest,
                       @Path("storeName") String storeName,
                       @Query("channel") String channel,
                       Continuation<? super Response<ResetPasswordResult>> continuation);

  /**
   * Creates a customer with a POST to the collection path, and the created Customer is read from
   * the response body.
   */
  @POST("/stores/{storeName}/customers")
  Object createCustomer(@Path("storeName") String storeName,
                        @Query("channel") String channel,
                        @Query("expand") String expand,
                        @Body Customer customer,
                        Continuation<? super Response<Customer>> continuation);

  /**
   * Returns Response<Void>, so success is known only from the status code.
   */
  @POST("/stores/{storeName}/customers/{customerId}/activateLoyalty")
  Object activateLoyalty(@Path("customerId") String customerId,
                         @Path("storeName") String storeName,
                         @Query("channel") String channel,
                         Continuation<? super Response<Void>> continuation);

  /**
   * displayAdyenCards is sent as a string query value on both card calls. The delete returns a
   * PaymentCards body just like the list call.
   */
  @DELETE("/stores/{storeName}/customers/{customerId}/paymentcard/{storedCardId}")
  Object deleteStoredCard(@Path("customerId") String customerId,
                          @Path("storedCardId") String storedCardId,
                          @Path("storeName") String storeName,
                          @Query("channel") String channel,
                          @Query("displayadyencards") String displayAdyenCards,
                          Continuation<? super Response<PaymentCards>> continuation);

  @GET("/stores/{storeName}/customers/{customerId}/paymentcards")
  Object getStoredCards(@Path("customerId") String customerId,
                        @Path("storeName") String storeName,
                        @Query("channel") String channel,
                        @Query("displayadyencards") String displayAdyenCards,
                        Continuation<? super Response<PaymentCards>> continuation);

  /**
   * Not tied to a customer id. The subscription details travel in the body, and the reply has no
   * body.
   */
  @POST("/stores/{storeName}/customers/newsletter")
  Object subscribeToNewsLetter(@Path("storeName") String storeName,
                               @Query("channel") String channel,
                               @Body NewsLetterSubscriptionBody newsLetterSubscriptionBody,
                               Continuation<? super Response<Void>> continuation);

  /**
   * The connect call POSTs a request body to one path. The disconnect call below DELETEs a
   * separately named path with no body. Both return the same response type.
   */
  @POST("/stores/{storeName}/customers/{customerId}/nikeconnect")
  Object nikeConnect(@Body NikeConnectRequest payload,
                     @Path("customerId") String customerId,
                     @Path("storeName") String storeName,
                     @Query("channel") String channel,
                     Continuation<? super Response<NikeConnectResponse>> continuation);

  @DELETE("/stores/{storeName}/customers/{customerId}/nikeDisconnect")
  Object nikeDisconnect(@Path("customerId") String customerId,
                        @Path("storeName") String storeName,
                        @Query("channel") String channel,
                        Continuation<? super Response<NikeConnectResponse>> continuation);

  /**
   * The same in-store sign-up path serves two calls. This GET returns a sign-up response, while
   * the POST further down sends an authorization payload to it and gets back a Customer.
   */
  @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup")
  Object signupCustomerToKlarna(@Path("customerId") String customerId,
                                @Path("storeName") String storeName,
                                @Query("channel") String channel,
                                Continuation<? super Response<KlarnaInstoreSignUpResponse>> continuation);

  /**
   * A GET with no body, so only the ids and channel reach the server. The in-store code comes back
   * as a token object.
   */
  @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreCode")
  Object getKlarnaInstoreToken(@Path("customerId") String customerId,
                               @Path("storeName") String storeName,
                               @Query("channel") String channel,
                               Continuation<? super Response<KlarnaInstoreToken>> continuation);

  @POST("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup")
  Object authorizeKlarnaInstore(@Path("customerId") String customerId,
                                @Path("storeName") String storeName,
                                @Query("expand") String expand,
                                @Query("channel") String channel,
                                @Body KlarnaAuthorizationPayload payload,
                                Continuation<? super Response<Customer>> continuation);

  /**
   * Creating a preference POSTs to the collection path and returns one item. Updating PUTs to that
   * item's own path, selected by preferenceId.
   */
  @POST("/stores/{storeName}/customers/{customerId}/preferences")
  Object createCustomerPreference(@Path("customerId") String customerId,
                                  @Path("storeName") String storeName,
                                  @Query("channel") String channel,
                                  @Body CustomerPreferencePayload payload,
                                  Continuation<? super Response<CustomerPreferencesItem>> continuation);

  /**
   * The body has the same type the server returns, so an item that was fetched can be edited and
   * sent back.
   */
  @PUT("/stores/{storeName}/customers/{customerId}/preferences/{preferenceId}")
  Object updateCustomerPreference(@Path("customerId") String customerId,
                                  @Path("preferenceId") String preferenceId,
                                  @Path("storeName") String storeName,
                                  @Query("channel") String channel,
                                  @Body CustomerPreferencesItem payload,
                                  Continuation<? super Response<CustomerPreferencesItem>> continuation);

  /**
   * Returns the customer's preferences wrapped in a CustomerPreferences object rather than as a
   * bare list.
   */
  @GET("/stores/{storeName}/customers/{customerId}/preferences")
  Object getCustomerPreferences(@Path("customerId") String customerId,
                                @Path("storeName") String storeName,
                                @Query("channel") String channel,
                                Continuation<? super Response<CustomerPreferences>> continuation);
}
