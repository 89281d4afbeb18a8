/*
 * Declares address lookups by post code, and predictive lookups by id or by free-text query scoped
 * to a country code and a container id. Each lookup is a Kotlin suspending call that yields a
 * Result wrapping a list through the continuation passed last.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.PredictAddress;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AddressRepository {
    Object getAddressesByPostCode(String postCode, Continuation<? super Result<? extends List<Address>>> continuation);

    Object getPredictiveAddressesById(String id, String countryCode, Continuation<? super Result<? extends List<PredictAddress>>> continuation);

    Object getPredictiveAddressesByQuery(String query, String countryCode, String containerId, Continuation<? super Result<? extends List<PredictAddress>>> continuation);

    /**
     * Unlike the three lookups above, this returns its list directly without suspending, so code
     * outside a coroutine can call it.
     */
    List<Address> peekAddressList();
}
