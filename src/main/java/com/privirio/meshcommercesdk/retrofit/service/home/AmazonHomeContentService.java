/*
 * Fetches fallback home content from a JSON file whose path is built from fascia, target,
 * environment, country and file name.
 */
package com.privirio.meshcommercesdk.retrofit.service.home;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import com.vallario.domain.entities.home.AmazonHomeContent;

public interface AmazonHomeContentService {

    /**
     * The trailing Continuation makes Retrofit treat this as a Kotlin suspend function. fascia is
     * inserted unencoded, so any slashes in it stay as path separators.
     */
    @GET("apps/{FASCIA}/{TARGET}/content/{ENVIRONMENT}/{COUNTRY_CODE}/{TARGET_JSON}")
    Object getFallBackHomeContent(
            @Path(encoded = true, value = "FASCIA") String fascia,
            @Path("TARGET") String target,
            @Path("COUNTRY_CODE") String country,
            @Path(value = "ENVIRONMENT") String environment,
            @Path("TARGET_JSON") String targetFileName,
            Continuation<? super Response<AmazonHomeContent>> interceptor
    );


}
