/*
 * Holds the last cached county list in a field, empty until the first cache.
 */
package com.vallario.data.repositories.counties

import com.vallario.domain.entities.counties.County

/**
 * In memory; each cache replaces the list.
 */
class CountiesDataStoreDefault : CountiesDataStore {

    /**
     * Empty tells the repository nothing is cached, so it fetches again.
     */
    private var counties: List<County> = emptyList()

    override fun cacheCounties(counties: List<County>) {
        this.counties = counties
    }

    override fun peekCounties(): List<County> = counties
}
