/*
 * Contract for adding and fetching a user's try-on requests at a store. Each method is a Kotlin
 * suspend function, so it returns either its Result or the suspension marker.
 */
package com.vallario.data.repositories.tryonrequest;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.tryonrequest.TryOnRequests;

import kotlin.coroutines.Continuation;

public interface TryOnRequestDataSource {
   Object addTryonRequest(
      String userId, String productId, String size, String storeId, Continuation<? super Result<TryOnRequests>> continuation
   );

   Object getTryonRequestsForUser(String userId, String storeId, Continuation<? super Result<TryOnRequests>> continuation);
}
