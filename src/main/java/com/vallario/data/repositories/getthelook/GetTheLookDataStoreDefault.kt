/*
 * Each kind has its own hash map, so an inspiration and a collection with the same id never
 * overwrite each other. Caching under an id that is already held replaces the old entry, and reset
 * empties both maps together.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.domain.entities.getthelook.GetTheLookParent
import com.vallario.domain.entities.getthelook.Inspiration

/**
 * In memory, by id, until reset.
 */
class GetTheLookDataStoreDefault : GetTheLookDataStore {

    private val inspirations = HashMap<String, Inspiration>()
    private val collections = HashMap<String, GetTheLookParent>()

    override fun cacheInspiration(inspirationId: String, inspiration: Inspiration) {
        inspirations[inspirationId] = inspiration
    }

    override fun getInspiration(inspirationId: String): Inspiration? = inspirations[inspirationId]

    override fun cacheInspirationCollection(collectionId: String, collection: GetTheLookParent) {
        collections[collectionId] = collection
    }

    override fun getInspirationCollection(collectionId: String): GetTheLookParent? = collections[collectionId]

    override fun reset() {
        inspirations.clear()
        collections.clear()
    }
}
