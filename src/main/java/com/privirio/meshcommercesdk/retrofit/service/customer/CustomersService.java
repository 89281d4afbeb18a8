/*
 * Declares store-level customer calls that need no customer id: account creation, password reset
 * and newsletter sign-up, each scoped by storeName and channel.
 */
package com.privirio.meshcommercesdk.retrofit.service.customer;

import account.PasswordResetRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.model2.Customer2;
import app.model2.EmailRequest;
import app.model2.ApiResponse;

public interface CustomersService {
    /**
     * Posts a new Customer2 and returns the created record, shaped by the optional expand query.
     */
    @POST("/stores/{storeName}/customers")
    Call<Customer2> createCustomer(
            @Path("storeName") String store,
            @Query("channel") String channel,
            @Query("expand") String expand,
            @Body Customer2 user
    );

    @POST("/stores/{storeName}/customers/passwordreset")
    Call<ApiResponse> resetPassword(
            @Body PasswordResetRequest body,
            @Path("storeName") String store,
            @Query("channel") String channel
    );

    /**
     * With Call<Void>, only the status shows success and any response body is dropped.
     */
    @POST("/stores/{storeName}/customers/newsletter")
    Call<Void> subscribeToNewsLetter(
            @Path("storeName") String store,
            @Query("channel") String channel,
            @Body EmailRequest body
    );
}
