/*
 * Declares suspending fetches of a single Inspiration by id and of a GetTheLookParent collection
 * by id, each as a Result, plus a non-suspending reset.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.getthelook.GetTheLookParent;
import com.vallario.domain.entities.getthelook.Inspiration;

import kotlin.coroutines.Continuation;

public interface GetTheLookRepository {
    Object getInspiration(String inspirationId, Continuation<? super Result<Inspiration>> continuation);

    Object getInspirationCollection(String collectionId, Continuation<? super Result<GetTheLookParent>> continuation);

    void reset();
}
