/*
 * Fetches Curalate content for the home page or for one product's sku, in Kotlin suspend form: a
 * Continuation goes in, and the Result or a suspension marker comes out.
 */
package com.vallario.data.repositories.curalate;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.curalate.Curalate;

import kotlin.coroutines.Continuation;

public interface CuralateDataSource {

    Object getCuralateForHomePage(Continuation<? super Result<Curalate>> curalateContinuation);

    Object getCuralateForPDP(String sku, Continuation<? super Result<Curalate>> curalateContinuation);
}
