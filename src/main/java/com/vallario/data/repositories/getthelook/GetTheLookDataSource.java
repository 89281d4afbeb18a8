/*
 * Declares two suspending lookups, each yielding a Result: one fetches an inspiration collection
 * by its id, the other a single inspiration by its id.
 */
package com.vallario.data.repositories.getthelook;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.getthelook.GetTheLookParent;
import com.vallario.domain.entities.getthelook.Inspiration;

import kotlin.coroutines.Continuation;

public interface GetTheLookDataSource {
    Object getInspirationCollection(String collectionId, Continuation<? super Result<GetTheLookParent>> continuation);
    Object getInspiration(String inspirationId, Continuation<? super Result<Inspiration>> continuation);
}
