/*
 * Declares a two-method contract for storing an address list and reading the cached list back.
 */
package com.vallario.data.repositories.address;

import com.vallario.domain.entities.customer.Address;

import java.util.List;

public interface AddressDataStore {
    void cacheAddresses(List<Address> addressList);

    List<Address> getCachedAddreses();
}
