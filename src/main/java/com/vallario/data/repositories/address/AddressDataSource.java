/*
 * Declares the address lookups as suspending calls. Each method takes its inputs plus a
 * Continuation and returns Object, which is either the Result or a suspension marker, the shape a
 * Kotlin suspend function has from Java.
 */
package com.vallario.data.repositories.address;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.customer.PredictAddress;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AddressDataSource {
    Object getPredictiveAddressesById(String id, String sessionToken,
                                      Continuation<? super Result<? extends List<PredictAddress>>> continuation);

    Object getPredictiveAddressesByQuery(String query, String country, String sessionToken,
                                         Continuation<? super Result<? extends List<PredictAddress>>> continuation);

    /**
     * Unlike the two predictive lookups, this one takes no session token.
     */
    Object getAddressesByPostCode(String postCode, Continuation<? super Result<? extends List<Address>>> continuation);
}
