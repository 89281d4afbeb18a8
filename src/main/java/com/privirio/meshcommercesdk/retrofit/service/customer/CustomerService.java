/*
 * Declares Retrofit calls for one customer in a store: profile, preferences, stored payment cards,
 * in-store sign-up and account links. Each call builds its path from storeName and customerId and
 * passes channel as a query parameter. Retrofit binds path values by name, so a method's parameter
 * order need not follow the path. A null query argument is left out of the URL, while a null path
 * argument makes Retrofit throw.
 */
package com.privirio.meshcommercesdk.retrofit.service.customer;

import com.vallario.domain.entities.customer.preferences.CustomerPreferencePayload;
import com.vallario.domain.entities.customer.preferences.CustomerPreferences;
import com.vallario.domain.entities.customer.preferences.CustomerPreferencesItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model2.Customer2;
import app.model2.KlarnaInStoreSignupPayload;
import app.model2.KlarnaInstoreSignUpResponse2;
import app.model2.KlarnaInStoreToken;
import app.model2.AuthRequest;
import app.model2.CardList;

public interface CustomerService {

    /**
     * expand is passed through as given, and a null expand sends no expand parameter at all.
     */
    @GET("/stores/{storeName}/customers/{customerId}")
    Call<Customer2> getUserDetails(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("expand") String expand,
            @Query("channel") String channel);

    @GET("/stores/{storeName}/customers/{customerId}/preferences")
    Call<CustomerPreferences> getCustomerPreferences(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channel);

    @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreCode")
    Call<KlarnaInStoreToken> getKlarnaInstoreToken(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channel
    );

    @POST("/stores/{storeName}/customers/{customerId}/preferences")
    Call<CustomerPreferencesItem> createCustomerPreference(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channel,
            @Body CustomerPreferencePayload payment
    );


    /**
     * Uses a GET on the same klarnaInStoreSignup path that authorizeKlarnaInstore POSTs to. The
     * two calls differ only in HTTP method, request body and result type.
     */
    @GET("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup")
    Call<KlarnaInstoreSignUpResponse2> signupCustomerToKlarna(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channel

    );

    /**
     * Posts the sign-up payload and returns the full Customer2, shaped by expand as in
     * getUserDetails.
     */
    @POST("/stores/{storeName}/customers/{customerId}/klarnaInStoreSignup")
    Call<Customer2> authorizeKlarnaInstore(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channel,
            @Query("expand") String expand,
            @Body KlarnaInStoreSignupPayload payment
    );

    /**
     * With Call<Void>, Retrofit drops any response body, so success shows only in the status, as
     * with nikeDisconnect and activateLoyalty.
     */
    @POST("/stores/{storeName}/customers/{customerId}/nikeconnect")
    Call<Void> nikeConnect(
            @Body AuthRequest body,
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channelName
    );

    @DELETE("/stores/{storeName}/customers/{customerId}/nikeDisconnect")
    Call<Void> nikeDisconnect(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query(value = "channel") String channel
    );

    @POST("/stores/{storeName}/customers/{customerId}/activateLoyalty")
    Call<Void> activateLoyalty(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query(value = "channel") String channel
    );

    /**
     * The PUT body is a whole CustomerPreferencesItem, the type createCustomerPreference returns,
     * while creation posts a CustomerPreferencePayload instead.
     */
    @PUT("/stores/{storeName}/customers/{customerId}/preferences/{preferenceId}")
    Call<CustomerPreferencesItem> updateCustomerPreference(
            @Path("customerId") String customerId,
            @Path(value = "preferenceId") String preferenceId,
            @Path("storeName") String storeName,
            @Query("channel") String channel,
            @Body CustomerPreferencesItem payment
    );

    /**
     * Sends the whole Customer2 as the PUT body and returns the customer, expanded according to
     * expand.
     */
    @PUT("/stores/{storeName}/customers/{customerId}")
    Call<Customer2> updateCustomerDetails(
            @Body Customer2 user,
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("expand") String expand,
            @Query("channel") String channel);

    /**
     * displayadyencards is a string query flag sent as given, and a null value leaves it out of
     * the URL.
     */
    @GET("/stores/{storeName}/customers/{customerId}/paymentcards")
    Call<CardList> getStoredCards(
            @Path("customerId") String customerId,
            @Path("storeName") String storeName,
            @Query("channel") String channel,
            @Query(value = "displayadyencards") String displayadyencards
    );

    /**
     * Deletes by storedCardId on the singular paymentcard path, unlike the plural listing path. It
     * returns a CardList and takes the same displayadyencards flag as getStoredCards.
     */
    @DELETE("/stores/{storeName}/customers/{customerId}/paymentcard/{storedCardId}")
    Call<CardList> deleteStoredCard(
            @Path("customerId") String customerId,
            @Path(value = "storedCardId") String storeCardId,
            @Path("storeName") String storeName,
            @Query("channel") String channel,
            @Query(value = "displayadyencards") String displayadyencards
    );
}
