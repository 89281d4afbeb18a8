/*
 * Offers two store endpoints with the same shape, one for delivery countries and one for billing
 * countries. Both send a channel and return a CountryList, so the caller picks the list by method,
 * not by argument.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.billingcountries.CountryList;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CountriesService {
  @GET("/stores/{storeName}/deliverycountries")
  Object getDeliveryCountries(@Path("storeName") String storeName,
                              @Query("channel") String channel,
                              Continuation<? super Response<CountryList>> continuation);

  @GET("/stores/{storeName}/billingcountries")
  Object getBillingCountries(@Path("storeName") String storeName,
                             @Query("channel") String channel,
                             Continuation<? super Response<CountryList>> continuation);
}
