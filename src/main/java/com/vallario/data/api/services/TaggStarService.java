/*
 * Declares four Retrofit suspend calls, each of which POSTs one event body: a product visit, a
 * basket visit, a category visit or an order conversion. Each call puts a caller-supplied key into
 * the path and returns the raw Response wrapper of a TaggStarResponse. Callers pass the key on
 * every call, and nothing is kept between calls.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TaggStarService {

    /**
     * The leading slash makes the path resolve from the host root, replacing any path in the base
     * URL. The key is URL-encoded into {key}, and a null key throws before any request is sent.
     */
    @POST("/api/v2/key/{key}/product/visit")
    Object createProductVisit(
            @Path("key") String taggStarKey,
            @Body ProductVisit productVisit,
            Continuation<? super Response<TaggStarResponse>> continuation
    );

    @POST("/api/v2/key/{key}/basket/visit")
    Object createBasketVisit(
            @Path("key") String taggStarKey,
            @Body BasketVisit basketVisit,
            Continuation<? super Response<TaggStarResponse>> continuation
    );

    @POST("/api/v2/key/{key}/category/visit")
    Object createCategoryVisit(
            @Path("key") String taggStarKey,
            @Body CategoryVisit categoryVisit,
            Continuation<? super Response<TaggStarResponse>> continuation
    );

    @POST("/api/v2/key/{key}/conversion/order")
    Object createOrderConversion(
            @Path("key") String taggStarKey,
            @Body OrderConversion orderConversion,
            Continuation<? super Response<TaggStarResponse>> continuation
    );

}
