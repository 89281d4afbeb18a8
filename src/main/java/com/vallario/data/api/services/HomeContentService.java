/*
 * Requests home screen content through a getContent path built from fascia, target, country code
 * and environment, in that order. fascia is inserted as given, while Retrofit escapes the other
 * segments.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.home.HomeContent;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface HomeContentService {
    @GET("getContent/apps/{FASCIA}/{TARGET}/{COUNTRY_CODE}/{ENVIRONMENT}")
    Object getHomeContent(
            @Path(value = "FASCIA", encoded = true) String fascia,
            @Path("TARGET") String target,
            @Path("COUNTRY_CODE") String countryCode,
            @Path("ENVIRONMENT") String environment,
            Continuation<? super Response<HomeContent>> continuation);
}
