/*
 * Runs on the injected dispatcher, checks connectivity, asks the brands service for the brands of
 * the channel name held by the fascia configuration repository, and maps the outcome onto a
 * Result. The possible results are Success with a non-empty list, or a NoNetwork, NoBrandsFound,
 * FailedToFetchBrands or UnKnown error.
 */
package com.vallario.data.repositories.brands

import com.vallario.data.api.services.BrandsListService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.brands.FailedToFetchBrands
import com.vallario.domain.exception.brands.NoBrandsFoundException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BrandDataSourceDefault(
    private var brandsListService: BrandsListService,
    private val networkStatus: NetworkStatus,
    private var fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher
): BrandDataSource {

    override suspend fun getBrandList(): Result<List<Brand>> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                val fasciaConfig = fasciaConfigRepository.channelName
                val brandService = brandsListService.getBrandsList(fasciaConfig)
                if (brandService.isSuccessful) {
                    // A successful response with a null body falls to the elvis branch and yields
                    // FailedToFetchBrands, the same as an unsuccessful HTTP status.
                    brandService.body()?.let {
                        val brand = it.brands
                        // A null or empty brands list is reported as NoBrandsFoundException, so a
                        // Success here always carries at least one brand.
                        if (!brand.isNullOrEmpty()) {
                            return@withContext Result.Success(
                                data = brand
                            )
                        } else {
                            return@withContext Result.Error(
                                NoBrandsFoundException()
                            )
                        }
                    } ?: return@withContext Result.Error(
                        FailedToFetchBrands()
                    )
                } else {
                    return@withContext Result.Error(
                        FailedToFetchBrands()
                    )
                }
            }  catch (exception: Exception) {
                // Any exception from the check, the config read or the service call is only logged
                // here, and control then reaches the UnKnownException return below.
                exception.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }
}
