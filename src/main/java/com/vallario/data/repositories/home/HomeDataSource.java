/*
 * Declares the suspending home screen content lookups, each yielding a Result: one by path and
 * query, and a fallback lookup that also takes a placement.
 */
package com.vallario.data.repositories.home;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.home.AmazonHomeContent;
import com.vallario.domain.entities.home.HomeContent;

import kotlin.coroutines.Continuation;

public interface HomeDataSource {
    Object getAmazonFallBackContent(String path, String placement, String query, Continuation<? super Result<AmazonHomeContent>> continuation);

    Object getHomeContent(String path, String query, Continuation<? super Result<HomeContent>> continuation);
}
