/*
 * Both calls go through media, which needs the store's Curalate data source id and passes the
 * query map and API version to the service via remoteCall.
 */
package com.vallario.data.repositories.curalate

import com.vallario.data.api.services.CuralateService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.curalate.Curalate
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Media of the store's Curalate data source: all of it for the home page, the product's for a PDP.
 */
class CuralateDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val curalateService: CuralateService,
    private val dispatcher: CoroutineDispatcher
) : CuralateDataSource {

    override suspend fun getCuralateForHomePage(): Result<Curalate> = media(emptyMap())

    /**
     * The SKU is URL-encoded after the productId: prefix, so sku "AB 12" gives
     * filter=productId:AB+12.
     */
    override suspend fun getCuralateForPDP(sku: String): Result<Curalate> =
        media(mapOf(FILTER to "$PRODUCT_FILTER${URLEncoder.encode(sku, "UTF-8")}"))

    private suspend fun media(query: Map<String, String>): Result<Curalate> {
        // Without a data source id in the store config nothing is sent and the result is an
        // UnKnownException error, even when online.
        val dataSourceId = fasciaConfigRepository.curalateDataSourceId ?: return Result.Error(UnKnownException())
        return remoteCall(networkStatus, dispatcher) {
            curalateService.getCuralateMedia(VERSION, dataSourceId, query)
        }
    }

    companion object {
        private const val VERSION = "v1"
        private const val FILTER = "filter"
        private const val PRODUCT_FILTER = "productId:"
    }
}
