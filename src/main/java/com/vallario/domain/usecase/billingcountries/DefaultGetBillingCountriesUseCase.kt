/*
 * Exposes the billing-country list as a flow that emits the repository's single Result, with the
 * repository call run on the IO dispatcher.
 */
package com.vallario.domain.usecase.billingcountries

import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import com.vallario.domain.repositories.CountriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultGetBillingCountriesUseCase(private val repository: CountriesRepository) :
    GetBillingCountries {
    override suspend fun invoke(): Flow<Result<CountryList>> {
        // The flow is cold, so the repository is called on each collection, not when invoke
        // returns.
        return flow {
            emit(repository.getBillingCountries())
        }.flowOn(Dispatchers.IO)
    }
}
