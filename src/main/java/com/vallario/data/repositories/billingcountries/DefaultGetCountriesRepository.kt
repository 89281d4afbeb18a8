/*
 * Holds the billing and delivery country lists in memory in front of a CountriesDataSource. Each
 * list is fetched once and then served from its field until reset clears both. Errors are not
 * stored, so the next call fetches again.
 */
package com.vallario.data.repositories.billingcountries

import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import com.vallario.domain.repositories.CountriesRepository

class DefaultGetCountriesRepository (
    private var dataSource: CountriesDataSource
) : CountriesRepository {

    /**
     * A null value means no successful load has happened since construction or the last reset.
     */
    var billingCountryList: CountryList? = null
    var deliveryCountryList: CountryList? = null

    /**
     * Get list of billing countries, cached after the first successful load
     *
     * @return [Result] of type CountryList
     */
    override suspend fun getBillingCountries(): Result<CountryList> {
        return if (billingCountryList != null) {
            Result.Success(billingCountryList!!)
        } else {
            val response = dataSource.getBillingCountries()
            if (response is Result.Success) {
                billingCountryList = response.data
            }
            // The data source's result is returned as is, so callers see the error on failure.
            response
        }
    }

    override suspend fun getDeliveryCountries(): Result<CountryList> {
        return if (deliveryCountryList != null) {
            Result.Success(deliveryCountryList!!)
        } else {
            val response = dataSource.getDeliveryCountries()
            if (response is Result.Success) {
                deliveryCountryList = response.data
            }
            response
        }
    }

    override fun reset() {
        // Both lists are cleared together, so the next call for either one goes back to the data
        // source.
        billingCountryList = null
        deliveryCountryList = null
    }

    override fun hasDeliveryCountries(): Boolean {
        // This does not trigger a load; it is true only after a successful delivery fetch since
        // the last reset.
        return deliveryCountryList != null
    }

}
