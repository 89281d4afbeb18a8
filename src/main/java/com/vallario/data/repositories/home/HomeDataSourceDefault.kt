/*
 * Both fetches run through remoteCall with the network status and the injected dispatcher. Each
 * sends the store name from the fascia config, the given path and query, and the fixed environment
 * value. The fallback fetch uses a second service, also passes the placement, and gives
 * AmazonHomeContent instead of HomeContent.
 */
package com.vallario.data.repositories.home

import com.vallario.data.api.services.AmazonHomeContentService
import com.vallario.data.api.services.HomeContentService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.home.AmazonHomeContent
import com.vallario.domain.entities.home.HomeContent
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Home content of the store from the content editor, by target page and country; the fallback copy
 * is a JSON file named by the placement.
 */
class HomeDataSourceDefault(
    private val service: HomeContentService,
    private val amazonService: AmazonHomeContentService,
    private val dispatcher: CoroutineDispatcher,
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository
) : HomeDataSource {

    override suspend fun getHomeContent(path: String, query: String): Result<HomeContent> =
        remoteCall(networkStatus, dispatcher) {
            service.getHomeContent(fasciaConfigRepository.storeName, path, query, ENVIRONMENT)
        }

    override suspend fun getAmazonFallBackContent(
        path: String,
        placement: String,
        query: String
    ): Result<AmazonHomeContent> =
        remoteCall(networkStatus, dispatcher) {
            amazonService.getFallBackHomeContent(fasciaConfigRepository.storeName, path, query, ENVIRONMENT, placement)
        }

    companion object {
        /**
         * This environment value is sent on both calls, so this source never asks for content from
         * any other environment.
         */
        private const val ENVIRONMENT = "live"
    }
}
