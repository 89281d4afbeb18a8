/*
 * Wraps the repository's delivery-country lookup in a flow that emits one Result, computed on
 * Dispatchers.IO.
 */
package com.vallario.domain.usecase.billingcountries

import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import com.vallario.domain.repositories.CountriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultGetDeliveryCountriesUseCase(private val repository: CountriesRepository) : GetDeliveryCountries {
    override suspend fun invoke(): Flow<Result<CountryList>> {
        return flow {
            // flowOn moves only this upstream block to IO, and the collector keeps its own
            // context.
            emit(repository.getDeliveryCountries())
        }.flowOn(Dispatchers.IO)
    }
}
