/*
 * Declares one suspending fetch of HomeContent, selected by a content key and a locale string and
 * delivered as a Result.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.home.HomeContent;

import kotlin.coroutines.Continuation;

public interface HomeRepository {
    Object getHomeContent(String contentKey, String locale, Continuation<? super Result<HomeContent>> continuation);
}
