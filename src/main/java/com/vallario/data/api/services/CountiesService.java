/*
 * Retrieves a store's counties as a list. Unlike most store endpoints in these services, it sends
 * no channel value.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.counties.County;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CountiesService {
  @GET("/stores/{storeName}/counties")
  Object getAddressCounties(@Path("storeName") String storeName,
                            Continuation<? super Response<List<County>>> continuation);
}
