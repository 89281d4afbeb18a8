/*
 * Holds the latest address list in memory; each cacheAddresses call replaces it, and reads return
 * null until the first call.
 */
package com.vallario.data.repositories.address

import com.vallario.domain.entities.customer.Address

class AddressDataStoreDefault : AddressDataStore {

    private var addresses: List<Address>? = null

    override fun cacheAddresses(listOfAddreses: List<Address>) {
        this.addresses = listOfAddreses
    }

    override fun getCachedAddreses(): List<Address>? {
        return addresses
    }
}
