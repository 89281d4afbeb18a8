/*
 * Fetches home content for a fascia, target, country and environment as a Kotlin suspend call.
 */
package com.privirio.meshcommercesdk.retrofit.service.home;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import com.vallario.domain.entities.home.HomeContent;

public interface HomeContentService {

    /**
     * Country comes before environment here, the reverse of the fallback path. Returning Response
     * means HTTP error statuses come back as a value instead of throwing.
     */
    @GET("getContent/apps/{FASCIA}/{TARGET}/{COUNTRY_CODE}/{ENVIRONMENT}")
    Object getHomeContent(
            @Path(encoded = true, value = "FASCIA") String fascia,
            @Path("TARGET") String target,
            @Path("COUNTRY_CODE") String country,
            @Path(value = "ENVIRONMENT") String environment,
            Continuation<? super Response<HomeContent>> interceptor
    );


}
