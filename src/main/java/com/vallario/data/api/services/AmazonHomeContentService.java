/*
 * Fetches fallback home content from a path built from fascia, target, environment, country code
 * and a JSON file name. fascia is marked encoded, so any slashes or escapes in it pass into the
 * path unchanged.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.home.AmazonHomeContent;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AmazonHomeContentService {
    /**
     * The URL puts environment before country code, while the parameters list country code first.
     * Arguments bind by annotation name, not position.
     */
    @GET("apps/{FASCIA}/{TARGET}/content/{ENVIRONMENT}/{COUNTRY_CODE}/{TARGET_JSON}")
    Object getFallBackHomeContent(
            @Path(value = "FASCIA", encoded = true) String fascia,
            @Path("TARGET") String target,
            @Path("COUNTRY_CODE") String countryCode,
            @Path("ENVIRONMENT") String environment,
            @Path("TARGET_JSON") String target_json,
            Continuation<? super Response<AmazonHomeContent>> continuation);
    }
