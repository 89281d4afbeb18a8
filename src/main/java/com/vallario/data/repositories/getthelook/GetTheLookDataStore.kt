/*
 * Caches inspirations and collections under their ids. The nullable getters let callers tell a
 * miss, which calls for a fetch, apart from a cached value.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.domain.entities.getthelook.GetTheLookParent
import com.vallario.domain.entities.getthelook.Inspiration

interface GetTheLookDataStore {
    fun cacheInspiration(inspirationId: String, inspiration: Inspiration)

    fun getInspiration(inspirationId: String): Inspiration?

    fun cacheInspirationCollection(collectionId: String, collection: GetTheLookParent)

    fun getInspirationCollection(collectionId: String): GetTheLookParent?

    fun reset()
}
