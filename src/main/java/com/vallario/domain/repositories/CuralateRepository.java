/*
 * Declares two suspending fetches that yield the same Result type, one taking no arguments for the
 * home page and one keyed by a product id.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.curalate.Curalate;

import kotlin.coroutines.Continuation;

public interface CuralateRepository {
    Object getCuralateForHomePage(Continuation<? super Result<Curalate>> continuation);

    Object getCuralateForPDP(String productId, Continuation<? super Result<Curalate>> continuation);
}
