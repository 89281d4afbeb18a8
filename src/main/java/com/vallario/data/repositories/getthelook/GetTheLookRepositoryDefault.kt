/*
 * Each getter checks the data store first and wraps a hit in Result.Success, with no network call.
 * On a miss it calls the data source. When that call succeeds, the data is cached under the
 * requested id and the same result is returned. An Error is handed back untouched and is not
 * cached, so the next call for that id tries the source again.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.domain.common.Result
import com.vallario.domain.entities.getthelook.GetTheLookParent
import com.vallario.domain.entities.getthelook.Inspiration
import com.vallario.domain.repositories.GetTheLookRepository

/**
 * A look or collection once fetched is served from the store until reset; only successes are kept.
 */
class GetTheLookRepositoryDefault(
    private val getTheLookDataSource: GetTheLookDataSource,
    private val getTheLookDataStore: GetTheLookDataStore
) : GetTheLookRepository {

    override suspend fun getInspiration(inspirationId: String): Result<Inspiration> =
        getTheLookDataStore.getInspiration(inspirationId)?.let { Result.Success(it) }
            ?: getTheLookDataSource.getInspiration(inspirationId).also {
                if (it is Result.Success) getTheLookDataStore.cacheInspiration(inspirationId, it.data)
            }

    override suspend fun getInspirationCollection(collectionId: String): Result<GetTheLookParent> =
        getTheLookDataStore.getInspirationCollection(collectionId)?.let { Result.Success(it) }
            ?: getTheLookDataSource.getInspirationCollection(collectionId).also {
                if (it is Result.Success) getTheLookDataStore.cacheInspirationCollection(collectionId, it.data)
            }

    override fun reset() {
        getTheLookDataStore.reset()
    }
}
