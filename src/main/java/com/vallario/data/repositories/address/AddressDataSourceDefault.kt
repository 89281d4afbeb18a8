/*
 * Looks up addresses over the network through AddressService and wraps each outcome in a Result.
 * All three methods follow the same path. They return NoNetworkException when offline, before any
 * call is made. Otherwise they switch to Dispatchers.IO, read the store and channel names from
 * fasciaConfigRepository, call the service and map the response. A successful non-empty list
 * becomes Success, a successful empty list becomes NoAddressesFoundException, and an unsuccessful
 * HTTP status becomes AddressException. Exceptions thrown along the way are caught and returned as
 * Result.Error instead of being rethrown.
 */
package com.vallario.data.repositories.address

import com.vallario.data.api.services.AddressService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.PredictAddress
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.address.AddressException
import com.vallario.domain.exception.address.NoAddressesFoundException
import com.vallario.domain.repositories.FasciaConfigRepository
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressDataSourceDefault(
    private val addressService: AddressService,
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository
) : AddressDataSource {

    override suspend fun getAddressesByPostCode(requestedPostCode: String): Result<List<Address>?> {
        try {
            // The offline check runs on the caller's dispatcher, before any switch to IO.
            if (!networkStatus.isOnline) return Result.Error(NoNetworkException())

            return withContext(Dispatchers.IO) {
                // Names are read on every call, so a configuration change applies to the next
                // request.
                val storeName = fasciaConfigRepository.storeName
                val channelName = fasciaConfigRepository.channelName

                val response =
                    addressService.getAddressesByPostcode(storeName, requestedPostCode, channelName)
                if (response.isSuccessful) {
                    val addresses = response.body()
                    // An empty list is turned into NoAddressesFoundException, so callers never get
                    // an empty Success.
                    if (addresses?.size!! > 0) Result.Success(response.body()!!)
                    else Result.Error(NoAddressesFoundException())
                } else Result.Error(AddressException())
            }
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    override suspend fun getPredictiveAddressesById(
        locale: String,
        id: String
    ): Result<List<PredictAddress>?> {
        // try is used as an expression here, while the early return inside it leaves the function
        // directly.
        return try {
            if (!networkStatus.isOnline) {
                return Result.Error(NoNetworkException())
            }
            withContext(Dispatchers.IO) {
                val storeName = fasciaConfigRepository.storeName
                val channelName = fasciaConfigRepository.channelName
                // Uses form encoding, so for example "a b/c" becomes "a+b%2Fc" before it reaches
                // the service.
                val encodedEID = URLEncoder.encode(id, "UTF-8")
                val response = addressService.getPredictiveAddressById(
                    storeName,
                    channelName,
                    locale,
                    encodedEID
                )
                if (response.isSuccessful) {
                    val addresses = response.body()
                    if (addresses?.size!! > 0) Result.Success(response.body()!!)
                    else Result.Error(NoAddressesFoundException())
                } else Result.Error(AddressException())
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getPredictiveAddressesByQuery(
        locale: String,
        query: String,
        id: String?
    ): Result<List<PredictAddress>?> {
        try {
            return if (!networkStatus.isOnline) {
                Result.Error(NoNetworkException())
            } else {
                withContext(Dispatchers.IO) {
                    val storeName = fasciaConfigRepository.storeName
                    val channelName = fasciaConfigRepository.channelName
                    // For example "10 Main St" is sent as "10+Main+St".
                    val encondedQuery = URLEncoder.encode(query, "UTF-8")
                    // The id is optional; when it is null, null is passed on to the service
                    // without encoding.
                    val encodedCountryISO = id?.let {
                        URLEncoder.encode(it, "UTF-8")
                    }
                    val response = addressService.getPredictiveAddressesByQuery(
                        storeName,
                        channelName,
                        locale,
                        encondedQuery,
                        encodedCountryISO
                    )
                    if (response.isSuccessful) {
                        val addresses = response.body()
                        if (addresses?.size!! > 0) Result.Success(response.body()!!)
                        else Result.Error(NoAddressesFoundException())
                    } else Result.Error(AddressException())
                }
            }
        } catch (e: Exception) {
            // Network and parsing failures end here and are reported through the same Result.Error
            // type as the HTTP errors.
            return Result.Error(e)
        }
    }
}
