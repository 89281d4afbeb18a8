/*
 * Looks up addresses by postcode and predictive address suggestions through addressDataSource.
 * Only successful postcode lookups are written to addressDataStore, and peekAddressList reads that
 * store back. Predictive lookups pass straight through and are never cached.
 */
package com.vallario.data.repositories.address

import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.PredictAddress
import com.vallario.domain.repositories.AddressRepository

class DefaultAddressRepository(
    val addressDataSource: AddressDataSource,
    val addressDataStore: AddressDataStore
) : AddressRepository {

    override suspend fun getAddressesByPostCode(postCode: String): Result<List<Address>> {
        val response = addressDataSource.getAddressesByPostCode(postCode)
        // Caching happens only on success, so a failed lookup leaves the store untouched and
        // peekAddressList keeps returning the last cached result.
        if (response is Result.Success) addressDataStore.cacheAddresses(response.data)
        // The caller receives the data source's result unchanged, whether it is a success or an
        // error.
        return response
    }

    override suspend fun getPredictiveAddressesById(id: String, clientName: String): Result<List<PredictAddress>> {
        return addressDataSource.getPredictiveAddressesById(id, clientName)
    }

    override suspend fun getPredictiveAddressesByQuery(query: String, clientName: String, groupingId: String): Result<List<PredictAddress>> {
        return addressDataSource.getPredictiveAddressesByQuery(query, clientName, groupingId)
    }

    override fun peekAddressList(): List<Address> {
        // Nothing is fetched here; this reflects the most recent successful getAddressesByPostCode
        // call.
        return addressDataStore.getCachedAddreses()
    }
}
