/*
 * Looks up a store barcode over the network on a background dispatcher and turns each outcome into
 * a Result instead of throwing. A response body becomes Success, being offline gives
 * NoNetworkException, a failed or empty response gives NoProductFoundException, and a thrown
 * exception gives UnKnownException.
 */
package com.vallario.data.repositories.stores.instorebarcode

import com.vallario.data.api.services.StoreBarcodeService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.product.NoProductFoundException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one, such as a test dispatcher,
 * changes where the lookup runs.
 */
internal class StoresBarcodeDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val storeBarcodeService: StoreBarcodeService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : StoreBarcodeDataSource {

    override suspend fun getBarcode(barcode: String) = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(
                    NoNetworkException()
                )
            }

            val response = storeBarcodeService.getTripleStickerBarcode(barcode)
            if (response.isSuccessful) {
                // A successful response with a null body gets the same NoProductFoundException as
                // an unsuccessful one.
                return@withContext response.body()?.let {
                    Result.Success(it)
                } ?: Result.Error(
                    NoProductFoundException()
                )

            } else {
                return@withContext Result.Error(
                    NoProductFoundException()
                )
            }
        } catch (e: Exception) {
                // Exceptions from the online check as well as from the service call end up here as
                // UnKnownException.
                e.printStackTrace()
                return@withContext Result.Error(
                    UnKnownException()
                )
            }
    }
}
