/*
 * Requests the brand list from a relative brands path, sending the caller's client type as the
 * channel query value.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.brands.BrandList;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BrandsListService {
  @GET("brands")
  Object getBrandsList(@Query("channel") String clientType,
                       Continuation<? super Response<BrandList>> continuation);
}
