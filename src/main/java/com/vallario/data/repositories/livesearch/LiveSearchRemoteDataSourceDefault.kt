/*
 * Both calls go through remoteCall with the network status and Dispatchers.IO rather than an
 * injected dispatcher, and both send the store name from the fascia config. The trending call also
 * sends the channel name and unwraps the phrases from its response. A success with no phrases
 * therefore gives an empty list, while an Error is passed on as it is.
 */
package com.vallario.data.repositories.livesearch

import com.vallario.data.api.services.LiveSearchService
import com.vallario.data.api.services.TrendingSearchService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.livesearch.LiveSearchResult
import com.vallario.domain.entities.livesearch.TrendingItem
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.Dispatchers

/**
 * Type-ahead results from the live search host and the store's trending searches, both on the IO
 * dispatcher.
 */
class LiveSearchRemoteDataSourceDefault(
    private val liveSearchService: LiveSearchService,
    private val trendingSearchService: TrendingSearchService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val networkStatus: NetworkStatus
) : LiveSearchRemoteDataSource {

    /**
     * The search term is sent as given; no trimming and no minimum length are applied here.
     */
    override suspend fun getLiveSearch(searchTerm: String): Result<LiveSearchResult> =
        remoteCall(networkStatus, Dispatchers.IO) {
            liveSearchService.getLiveSearch(fasciaConfigRepository.storeName, searchTerm)
        }

    override suspend fun getTrendingList(): Result<List<TrendingItem>> =
        when (val result = remoteCall(networkStatus, Dispatchers.IO) {
            trendingSearchService.getTrendingItems(fasciaConfigRepository.storeName, fasciaConfigRepository.channelName)
        }) {
            is Result.Success -> Result.Success(result.data.phrases ?: emptyList())
            is Result.Error -> result
        }
}
