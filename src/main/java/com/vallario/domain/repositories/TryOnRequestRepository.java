/*
 * Declares two suspending calls for a user's try-on requests, one fetching them and one adding a
 * request for a product and a store. Both yield TryOnRequests as a Result.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.tryonrequest.TryOnRequests;

import kotlin.coroutines.Continuation;

public interface TryOnRequestRepository {
    Object getTryonRequestsForUser(String userId, Continuation<? super Result<TryOnRequests>> continuation);

    Object addTryonRequest(String userId, String productId, String storeId, Continuation<? super Result<TryOnRequests>> continuation);
}
