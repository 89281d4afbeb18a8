/*
 * Contract for creating four kinds of records: a category visit, a product visit, a basket visit
 * and an order conversion. Each record is tagged with a visitor id. All four are suspend functions
 * seen from Java. Each returns either its result or Kotlin's suspension marker, and completes
 * through the Continuation with Result<TaggStarResponse>.
 */
package com.vallario.data.repositories.taggstar;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import kotlin.coroutines.Continuation;

public interface TaggStarDataSource {

    Object createCategoryVisit(String visitorId, CategoryVisit categoryVisit,
                               Continuation<? super Result<TaggStarResponse>> c);

    Object createProductVisit(String visitorId, ProductVisit productVisit,
                              Continuation<? super Result<TaggStarResponse>> c);

    Object createBasketVisit(String visitorId, BasketVisit basketVisit,
                             Continuation<? super Result<TaggStarResponse>> c);

    Object createOrderConversion(String visitorId, OrderConversion orderConversion,
                                 Continuation<? super Result<TaggStarResponse>> c);
}
