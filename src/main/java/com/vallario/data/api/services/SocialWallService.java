/*
 * A single Retrofit call for a social wall story with caller-supplied queries. Its path has no
 * leading slash, so it resolves under the base URL's path, not the host root.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.socialwall.SocialWall;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SocialWallService {

    @GET("campaigns/social-wall-app/stories/{storyid}")
    Object getSocialWall(@Path("storyid") String storyid,
                         @QueryMap Map<String, String> queryParameters,
                         Continuation<? super Response<SocialWall>> continuation);
}
