/*
 * Asks the stock checker service which nearby stores hold a SKU, searching either by coordinates
 * or by a town or postcode string. Both calls run inside remoteCall with the network status and
 * dispatcher. Each call adds the store name and channel name from the fascia config, so those
 * values are read when the request is built, not when this class is created.
 */
package com.vallario.data.repositories.stockchecker

import com.vallario.data.api.services.StockCheckerService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.stockchecker.LocalStockData
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The stock of a product in the stores near a position or a town or postcode.
 */
class StockCheckerDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val stockCheckerService: StockCheckerService,
    private val dispatcher: CoroutineDispatcher
) : StockCheckerDataSource {

    override suspend fun getLocalStoresByLocation(
        sku: String,
        latitude: String,
        longitude: String,
        resultsLimit: Int
    ): Result<LocalStockData> =
        remoteCall(networkStatus, dispatcher) {
            // Latitude and longitude are passed as the strings given, with no parsing or range
            // check.
            stockCheckerService.getLocalStoresByLocation(
                fasciaConfigRepository.storeName, sku, latitude, longitude, resultsLimit, fasciaConfigRepository.channelName
            )
        }

    override suspend fun getLocalStoresByTownOrPostCode(
        sku: String,
        searchString: String,
        resultsLimit: Int
    ): Result<LocalStockData> =
        remoteCall(networkStatus, dispatcher) {
            stockCheckerService.getLocalStoresByTownOrPostCode(
                fasciaConfigRepository.storeName, sku, searchString, resultsLimit, fasciaConfigRepository.channelName
            )
        }
}
