/*
 * Caches the county list so the repository can serve it without a fetch.
 */
package com.vallario.data.repositories.counties

import com.vallario.domain.entities.counties.County

interface CountiesDataStore {
    fun cacheCounties(counties: List<County>)

    fun peekCounties(): List<County>
}
