/*
 * Loads the billing and delivery country lists from CountriesService, passing the store and
 * channel names from FasciaConfigRepository. Both methods follow the same path: check
 * connectivity, run the call on the IO dispatcher, then map the HTTP response to a Result. A
 * successful response with at least one country becomes Success, and an empty list becomes
 * NoCountriesFoundException. An unsuccessful status becomes BillingCountriesException, and any
 * thrown exception is wrapped in Result.Error.
 */
package com.vallario.data.repositories.billingcountries

import com.vallario.data.api.services.CountriesService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.billingcountries.BillingCountriesException
import com.vallario.domain.exception.billingcountries.NoCountriesFoundException
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultGetCountriesDataSource(
    private val networkStatus: NetworkStatus,
    private val service: CountriesService,
    private val fasciaConfigRepository: FasciaConfigRepository
) : CountriesDataSource {

    override suspend fun getBillingCountries(): Result<CountryList> {
        return try {
            if (!networkStatus.isOnline()) {
                // This return leaves the whole function straight away, so no request is made while
                // offline.
                return Result.Error(NoNetworkException())
            }
            // The value of the last expression in this block becomes the function's result.
            withContext(Dispatchers.IO) {
                val response = service.getBillingCountries(
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    // If the body or its countries is null, the !! throws, and the catch below
                    // turns that into Result.Error.
                    if (response.body()?.countries!!.size > 0) {
                        Result.Success(response.body()!!)
                    } else {
                        Result.Error(NoCountriesFoundException())
                    }
                } else {
                    Result.Error(BillingCountriesException())
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the service call or by the !! checks end up here as
            // Result.Error.
            Result.Error(e)
        }
    }

    override suspend fun getDeliveryCountries(): Result<CountryList> {
        return try {
            if (!networkStatus.isOnline()) {
                return Result.Error(NoNetworkException())
            }
            withContext(Dispatchers.IO) {
                val response = service.getDeliveryCountries(
                    fasciaConfigRepository.storeName,
                    fasciaConfigRepository.channelName
                )
                if (response.isSuccessful) {
                    // The delivery path uses the same size check, so an empty delivery list also
                    // yields NoCountriesFoundException.
                    if (response.body()?.countries!!.size > 0) {
                        Result.Success(response.body()!!)
                    } else {
                        Result.Error(NoCountriesFoundException())
                    }
                } else {
                    // An unsuccessful delivery response is also reported as
                    // BillingCountriesException.
                    Result.Error(BillingCountriesException())
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

}
