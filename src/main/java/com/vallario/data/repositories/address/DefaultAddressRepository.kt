package com.vallario.data.repositories.address

import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.PredictAddress
import com.vallario.domain.repositories.AddressRepository

class DefaultAddressRepository(
    val dataSource: AddressDataSource,
    val dataStore: AddressDataStore
) : AddressRepository {

    override suspend fun getAddressesByPostCode(postCode: String): Result<List<Address>> {
        val response = dataSource.getAddressesByPostCode(postCode)
        // Only a successful lookup is handed to the cache. On an error the cache is not touched
        // and the error is returned to the caller unchanged.
        if (response is Result.Success) dataStore.cacheAddresses(response.data)
        return response
    }

    override suspend fun getPredictiveAddressesById(id: String, clientName: String): Result<List<PredictAddress>> {
        return dataSource.getPredictiveAddressesById(id, clientName)
    }

    override suspend fun getPredictiveAddressesByQuery(query: String, clientName: String, groupingId: String): Result<List<PredictAddress>> {
        return dataSource.getPredictiveAddressesByQuery(query, clientName, groupingId)
    }

    /**
     * Reads from the cache only and makes no network call. Holds what the last successful
     * getAddressesByPostCode stored.
     */
    override fun peekAddressList(): List<Address> {
        return dataStore.getCachedAddreses()
    }
}
