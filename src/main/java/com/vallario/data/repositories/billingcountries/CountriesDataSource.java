/*
 * Declares billing and delivery country fetches as suspending calls that each resolve to a Result
 * wrapping a CountryList.
 */
package com.vallario.data.repositories.billingcountries;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.billingcountries.CountryList;

import kotlin.coroutines.Continuation;

public interface CountriesDataSource {
    Object getBillingCountries(Continuation<? super Result<CountryList>> continuation);

    Object getDeliveryCountries(Continuation<? super Result<CountryList>> continuation);
}
