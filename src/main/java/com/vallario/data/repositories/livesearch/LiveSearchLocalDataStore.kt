/*
 * Adds recent search terms, gives them back as Keyword entries and clears them all.
 */
package com.vallario.data.repositories.livesearch

import com.vallario.domain.entities.livesearch.Keyword

interface LiveSearchLocalDataStore {
    fun addRecentSearch(searchTerm: String)

    fun getRecentSearches(): List<Keyword>

    fun clearRecentSearches()
}
