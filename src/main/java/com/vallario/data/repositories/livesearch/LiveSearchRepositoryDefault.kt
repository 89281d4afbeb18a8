/*
 * Live and trending searches come from the remote source, while recent searches are read and
 * cleared through the local store.
 */
package com.vallario.data.repositories.livesearch

import com.vallario.domain.common.Result
import com.vallario.domain.entities.livesearch.Keyword
import com.vallario.domain.entities.livesearch.LiveSearchResult
import com.vallario.domain.entities.livesearch.TrendingItem
import com.vallario.domain.repositories.LiveSearchRepository

/**
 * A search that the live search answers is kept as a recent search.
 */
class LiveSearchRepositoryDefault(
    private val remoteSource: LiveSearchRemoteDataSource,
    private val localSource: LiveSearchLocalDataStore
) : LiveSearchRepository {

    override fun clearRecentSearches() {
        localSource.clearRecentSearches()
    }

    override suspend fun getLiveSearch(query: String): Result<LiveSearchResult> =
        remoteSource.getLiveSearch(query).also {
            // The term is saved only after a successful answer, so a failed or offline search
            // never enters the recent list; the query is stored exactly as it was passed.
            if (it is Result.Success) localSource.addRecentSearch(query)
        }

    override fun getRecentSearchKeyWordList(): List<Keyword> = localSource.getRecentSearches()

    override suspend fun getTrendingList(): Result<List<TrendingItem>> = remoteSource.getTrendingList()
}
