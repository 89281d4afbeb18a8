/*
 * Declares Retrofit endpoints for address lookup under a store. Two calls hit the same predict
 * path: one searches by free text and one fetches a single prediction by id. A third call lists
 * addresses for a postcode. Each method takes a Kotlin Continuation as its last argument, so
 * Retrofit runs it as a suspending call that yields the whole Response, and callers can check
 * status codes as well as the body.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.PredictAddress;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressService {
  /**
   * query and lastId are marked encoded = true, so Retrofit inserts them exactly as given and the
   * caller must percent-encode them first.
   */
  @GET("/stores/{storeName}/addresses/lookup/predict")
  Object getPredictiveAddressesByQuery(@Path("storeName") String storeName,
                                       @Query("channel") String channel,
                                       @Query("locale") String locale,
                                       @Query(value = "query", encoded = true) String query,
                                       @Query(value = "lastId", encoded = true) String lastId,
                                       Continuation<? super Response<List<PredictAddress>>> continuation);

  /**
   * Uses the same predict path as the text search, but sends a retrieve value instead of query and
   * lastId.
   */
  @GET("/stores/{storeName}/addresses/lookup/predict")
  Object getPredictiveAddressById(@Path("storeName") String storeName,
                                  @Query("channel") String channel,
                                  @Query("locale") String locale,
                                  @Query(value = "retrieve", encoded = true) String retrieve,
                                  Continuation<? super Response<List<PredictAddress>>> continuation);

  /**
   * Unlike the predict calls, this one sends no locale.
   */
  @GET("/stores/{storeName}/addresses/lookup")
  Object getAddressesByPostcode(@Path("storeName") String storeName,
                                @Query("postcode") String postcode,
                                @Query("channel") String channel,
                                Continuation<? super Response<List<Address>>> continuation);
}
