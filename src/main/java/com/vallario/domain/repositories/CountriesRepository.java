/*
 * Declares suspending fetches of the billing and delivery country lists, each as a Result of
 * CountryList, plus a non-suspending delivery-country check and a reset.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.billingcountries.CountryList;

import kotlin.coroutines.Continuation;

public interface CountriesRepository {
    Object getBillingCountries(Continuation<? super Result<CountryList>> continuation);

    Object getDeliveryCountries(Continuation<? super Result<CountryList>> continuation);

    boolean hasDeliveryCountries();

    void reset();
}
