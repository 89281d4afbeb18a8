/*
 * Obtains OAuth2 tokens for a store through form-encoded POSTs to one token path. getAccessToken
 * exchanges a username and password, and refreshAccessToken exchanges a refresh token.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.customer.AccessToken;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerAuthService {
  /**
   * grantType comes from the caller, not from a constant here, so it must match the credentials
   * sent with it.
   */
  @FormUrlEncoded
  @POST("/oauth2/{storeName}/token")
  Object getAccessToken(@Path("storeName") String storeName,
                        @Field("grant_type") String grantType,
                        @Field("username") String username,
                        @Field("password") String password,
                        @Field("client_id") String clientId,
                        Continuation<? super Response<AccessToken>> continuation);

  /**
   * Same path as the password login, but refresh_token replaces the username and password fields.
   */
  @FormUrlEncoded
  @POST("/oauth2/{storeName}/token")
  Object refreshAccessToken(@Path("storeName") String storeName,
                            @Field("grant_type") String grantType,
                            @Field("refresh_token") String refreshToken,
                            @Field("client_id") String clientId,
                            Continuation<? super Response<AccessToken>> continuation);
}
