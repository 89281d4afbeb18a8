/*
 * Declares four suspending event posts. Each takes a site key string and one event payload (a
 * product visit, category visit, basket visit or order conversion) and yields a Result of the same
 * TaggStarResponse type. Every call passes the site key itself rather than having the repository
 * hold it.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import kotlin.coroutines.Continuation;

public interface TaggStarRepository {
    Object createProductVisit(String siteKey, ProductVisit productVisit, Continuation<? super Result<TaggStarResponse>> continuation);

    Object createCategoryVisit(String siteKey, CategoryVisit categoryVisit, Continuation<? super Result<TaggStarResponse>> continuation);

    Object createBasketVisit(String siteKey, BasketVisit basketVisit, Continuation<? super Result<TaggStarResponse>> continuation);

    Object createOrderConversion(String siteKey, OrderConversion orderConversion, Continuation<? super Result<TaggStarResponse>> continuation);
}
