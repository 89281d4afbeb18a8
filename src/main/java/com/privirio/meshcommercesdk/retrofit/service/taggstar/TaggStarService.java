/*
 * Declares four Retrofit POST calls that report category, product and basket visits and order
 * conversions to an external service.
 */
package com.privirio.meshcommercesdk.retrofit.service.taggstar;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

/**
 * TaggStar service to send visit and order conversion events to TaggStar
 */

public interface TaggStarService {

    /**
     * The key travels as a path segment, so it appears in the URL. The request object is
     * serialized as the body by the converter configured on the Retrofit instance, and each
     * response decodes into TaggStarResponse.
     */
    @POST("/api/v2/key/{key}/category/visit")
    Call<TaggStarResponse> createCategoryVisit(@Path("key") String key, @Body CategoryVisit request);

    @POST("/api/v2/key/{key}/product/visit")
    Call<TaggStarResponse> createProductVisit(@Path("key") String key, @Body ProductVisit request);

    @POST("/api/v2/key/{key}/basket/visit")
    Call<TaggStarResponse> createBasketVisit(@Path("key") String key, @Body BasketVisit request);

    @POST("/api/v2/key/{key}/conversion/order")
    Call<TaggStarResponse> createOrderConversion(@Path("key") String key, @Body OrderConversion request);

}
